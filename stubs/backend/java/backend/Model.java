// Part of the backend replacement for tests and the start command (not the real server).
package backend;

import com.google.gson.Gson;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's whole state: drivers, cars, bank cards, batches and waybills, messages, bills,
 * SMS codes, OCR tokens and stored files, plus the seed data (customers, lines, leaders, bank
 * BINs, car option lists). Every field is public so that tests can read what the server holds.
 */
public class Model {
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Kept by the server and never sent in a reply. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Hidden {
    }

    public static class Driver {
        public String mobileNumber, driverName, idCard, sex, dateBirth, address, drivingType;
        public String drivingLicenseTimeStart, drivingLicenseTimeEnd, licenceIssuingAuthority;
        public String qualificationNumber, qualificationImage, holdIdCard;
        public String idcardFront, idcardBack, driverLicenseFront;
        public String verifyStatus = "0", rejectMsg, contractStatus = "2", createTime;
        @Hidden public String passwordMd5;
        @Hidden public Double lastLatitude, lastLongitude;
    }

    public static class Trailer {
        public int isSuccDrivingLicenseImageOcr = 2, trailerColor;
        public String trailerNo, carNo, carModel, carOwner, useProperty, maxWeight, loadWeight;
        public String institution, registerDate, issueDate, roadTransport, roadTransportTime;
        public String roadTransportImage, drivingLicenseImage;
    }

    public static class Car {
        public int id;
        public String carNumber, mobileNumber, carModel, carLength, maxWeight, fullWeight, carNumberColor;
        public String verifyStatus = "1", verify_status = "1", vin, energyType, carOwner, useProperty;
        public String institution, registerDate, issueDate, totalWeight, loadWeight, licenseNo, businessNo;
        public String roadTransportLicenseNumber, drivingLicenseImage, roadTransportLicenseImage;
        public String businessImage, insuranceCardImage, withCarImage, operationCertificateImage;
        public String qualificationNumber, qualificationImage, vehicleFrontImage, vehicleSideImage;
        public String travelPermitPeriod, carType, source, createTime, updateTime, isSuccess;
        public boolean isModify = true;
        public Trailer trailer;
        @Hidden public String roadTransportLicenseTime;
    }

    /** A driver's link to a car: whoCar "1" is the car in use, "0" a former one. */
    public static class DriverCar {
        public String phone, carNumber, whoCar;

        public DriverCar(String phone, String carNumber, String whoCar) {
            this.phone = phone;
            this.carNumber = carNumber;
            this.whoCar = whoCar;
        }
    }

    /** One card per driver; {@code phone} is the owner's phone (BankInfo.phone). */
    public static class BankCard {
        public String phone, bankNumber, bankName, bankCode, bankOwner, idCard, bankPhone, createTime;
    }

    public static class Customer {
        public String id, name;
    }

    /** A customer's line; its QR text is "{id},2" (the customer's is "{customerId},1"). */
    public static class Line {
        public String id, customerId, projectName, createTime, lineName, unit;
        public int billingRules, settleWeightBasis, type, dispatchBill;
        public String isShowMoney = "1", spotAmount, arriveAmount, restAmount, defaultMoney, defaultWeight;
        public String sprovince, scity, sdistrict, senderAddressDetail;
        public String rprovince, rcity, rdistrict, receiverAddressDetail;
        public String cargoType, cargoName;
        public BigDecimal volume, quantity;
        public String hasReceipt, damageCargoRules, settleCenterName;
        public String sendCustomer, sendPhone, sendLatitude, sendLongitude;
        public String receiveCustomer, receivePhone, receiveLatitude, receiveLongitude;
    }

    public static class Leader {
        public String lineId, name, phone;
    }

    public static class BankBin {
        public String bin, bankName, bankCode;
        public int enableDisable = 1;
    }

    public static class Address {
        public String sendProvince, sendCity, sendArea, sendAddress, sendCustomer, sendPhone;
        public String sendLatitude, sendLongitude;
        public String receiveProvince, receiveCity, receiveArea, receiveAddress, receiveCustomer;
        public String receivePhone, receiveLatitude, receiveLongitude;
    }

    public static class Goods {
        public String goodsName, goodsNum, goodsWeight, goodsVolume;
    }

    public static class Point {
        public double latitude, longitude;
        public String createTime;
    }

    /** An abnormal report on a waybill. */
    public static class Record {
        public String waybillNumber, status, remarks, createTime;
        public List<String> imagePath = new ArrayList<>();
    }

    public static class Batch {
        public String batchNumber, phone, evaluateCustomerState, loadPic, createTime;
        public int status = 1;
        public List<String> waybillNumbers = new ArrayList<>();
    }

    /** status: 1 awaiting departure, 2 in transit, 0 arrived. Weights in kg. */
    public static class Waybill {
        public String waybillNumber, batchNumber, phone, carNumber, lineId, driverName, driverIdCard;
        public int status = 1, type, dispatchBill, billingRules, settleWeightBasis;
        public String hasReceipt, damageCargoRules, settleCenterName, platformCompanyName;
        public String unit, unitPrice, weight, quantity, volume, nowPay, toPay, tailPay;
        public String waybillCost, loadingWeight, unloadingWeight, loadPic, isReceipt = "0", receiptPic;
        public String createTime, departTime, arriveTime, evaluateCustomerState;
        public Address addressObj;
        public List<Goods> goodsObj = new ArrayList<>();
        public List<Point> track = new ArrayList<>();
        public List<Record> records = new ArrayList<>();
    }

    public static class Message {
        public String id, mobileNumber, msg, state = "0", createTime;
    }

    /** subjectType "收到运费" is income. */
    public static class Bill {
        public String id, mobileNumber, subjectType, tradeAmount, createTime, waybillNumber;
    }

    public static class SmsCode {
        public String phone, type, code;
        public long expiresAt;
    }

    public static class StoredFile {
        public String name, contentType;
        public byte[] bytes;
    }

    /** The seed file's shape. */
    static class Seed {
        List<Customer> customers = new ArrayList<>();
        List<Line> lines = new ArrayList<>();
        List<Leader> leaders = new ArrayList<>();
        List<BankBin> bankBins = new ArrayList<>();
        List<String> carModels = new ArrayList<>();
        List<String> carLengths = new ArrayList<>();
        List<Driver> drivers = new ArrayList<>();
        List<Car> cars = new ArrayList<>();
        List<DriverCar> driverCars = new ArrayList<>();
    }

    public final Map<String, Driver> drivers = new LinkedHashMap<>();
    public final Map<String, Car> cars = new LinkedHashMap<>();
    public final List<DriverCar> driverCars = new ArrayList<>();
    public final Map<String, BankCard> bankCards = new LinkedHashMap<>();
    public final Map<String, Batch> batches = new LinkedHashMap<>();
    public final Map<String, Waybill> waybills = new LinkedHashMap<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Bill> bills = new ArrayList<>();
    /** Live codes by phone + "/" + type; {@link #smsSent} keeps every code ever sent. */
    public final Map<String, SmsCode> smsCodes = new LinkedHashMap<>();
    public final List<SmsCode> smsSent = new ArrayList<>();
    /** OCR token to its expiry (epoch millis). */
    public final Map<String, Long> ocrTokens = new LinkedHashMap<>();
    public final Map<String, StoredFile> files = new LinkedHashMap<>();

    public final List<Customer> customers = new ArrayList<>();
    public final List<Line> lines = new ArrayList<>();
    public final List<Leader> leaders = new ArrayList<>();
    public final List<BankBin> bankBins = new ArrayList<>();
    public final List<String> carModels = new ArrayList<>();
    public final List<String> carLengths = new ArrayList<>();

    private int sequence = 1000;

    public Model(String seedJson) {
        Seed seed = new Gson().fromJson(seedJson, Seed.class);
        if (seed == null) {
            return;
        }
        customers.addAll(seed.customers);
        lines.addAll(seed.lines);
        leaders.addAll(seed.leaders);
        bankBins.addAll(seed.bankBins);
        carModels.addAll(seed.carModels);
        carLengths.addAll(seed.carLengths);
        for (Driver d : seed.drivers) {
            drivers.put(d.mobileNumber, d);
        }
        for (Car c : seed.cars) {
            c.id = nextId();
            cars.put(c.carNumber, c);
        }
        driverCars.addAll(seed.driverCars);
    }

    public synchronized int nextId() {
        return ++sequence;
    }

    public static String now() {
        return LocalDateTime.now().format(TIME);
    }

    public Driver driver(String phone) {
        return phone == null ? null : drivers.get(phone);
    }

    public Driver driverByIdCard(String idCard) {
        for (Driver d : drivers.values()) {
            if (idCard != null && idCard.equalsIgnoreCase(d.idCard)) {
                return d;
            }
        }
        return null;
    }

    public List<DriverCar> linksOf(String phone) {
        List<DriverCar> out = new ArrayList<>();
        for (DriverCar l : driverCars) {
            if (l.phone.equals(phone)) {
                out.add("1".equals(l.whoCar) ? 0 : out.size(), l);
            }
        }
        return out;
    }

    public List<DriverCar> linksOfCar(String carNumber) {
        List<DriverCar> out = new ArrayList<>();
        for (DriverCar l : driverCars) {
            if (l.carNumber.equals(carNumber)) {
                out.add(l);
            }
        }
        return out;
    }

    /** The driver's car in use, or null. */
    public Car currentCar(String phone) {
        for (DriverCar l : driverCars) {
            if (l.phone.equals(phone) && "1".equals(l.whoCar)) {
                return cars.get(l.carNumber);
            }
        }
        return null;
    }

    public Line line(String id) {
        for (Line l : lines) {
            if (l.id.equals(id)) {
                return l;
            }
        }
        return null;
    }

    public Message message(String phone, String text) {
        Message m = new Message();
        m.id = String.valueOf(nextId());
        m.mobileNumber = phone;
        m.msg = text;
        m.createTime = now();
        messages.add(m);
        return m;
    }

    public String storeFile(byte[] bytes, String contentType) {
        StoredFile f = new StoredFile();
        String ext = contentType.endsWith("png") ? ".png" : contentType.endsWith("jpeg") ? ".jpg" : ".bin";
        f.name = "f" + nextId() + "-" + Long.toHexString(System.nanoTime()) + ext;
        f.contentType = contentType;
        f.bytes = bytes;
        files.put(f.name, f);
        return f.name;
    }

    /**
     * Copies every non-blank string value of {@code src} onto the same-named String fields of
     * {@code target}; returns how many fields were set.
     */
    public static int merge(Object target, Map<String, String> src) {
        int n = 0;
        for (Field f : target.getClass().getFields()) {
            String v = src.get(f.getName());
            if (f.getType() == String.class && !Modifier.isStatic(f.getModifiers()) && v != null && !v.trim().isEmpty()) {
                try {
                    f.set(target, v.trim());
                    n++;
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return n;
    }

    public static BigDecimal num(String s) {
        if (s == null) {
            return null;
        }
        String t = s.replaceAll("[^0-9.\\-]", "");
        try {
            return t.isEmpty() ? null : new BigDecimal(t);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String money(BigDecimal v) {
        return (v == null ? BigDecimal.ZERO : v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
