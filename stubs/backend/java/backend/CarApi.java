// Part of the backend replacement for tests and the start command (not the real server).
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import static backend.Model.blank;

/** The driver's cars: list, uniqueness check, road-transport licence lookup, option lists, save. */
class CarApi {
    /** A Chinese plate: province, letter, 5 (or 6, new energy) characters; trailers end in 挂. */
    static final String PLATE = "[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z]([A-Z0-9]{5,6}|[A-Z0-9]{4}挂)";

    static void register(BackendServer s) {
        s.route("/cms/caravan/queryCar", CarApi::queryCar);
        s.route("/cms/caravan/queryCarIsOnly", CarApi::queryCarIsOnly);
        s.route("/cms/caravan/caravan/carOcrType", CarApi::carOcrType);
        s.route("/cms/caravan/getCarInformation", CarApi::carInformation);
        s.route("/cms/caravan/saveCar", CarApi::saveCar);
    }

    static String plate(String raw) {
        return raw == null ? null : raw.replaceAll("\\s", "").toUpperCase();
    }

    /** The saved colour (蓝色/黄色/绿色) as the list shows it (蓝牌/黄牌/绿牌). */
    static String plateLabel(String color) {
        if (blank(color)) {
            return "";
        }
        return color.contains("绿") ? "绿牌" : color.contains("蓝") ? "蓝牌" : color.contains("黄") ? "黄牌" : color;
    }

    /** The driver's cars (BindCarInfo), the one in use first; weights in kg (the app shows them in tons). */
    static Map<String, Object> queryCar(Model m, Req r) {
        Model.Driver d = AccountApi.driver(m, r.phone());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Model.DriverCar link : m.linksOf(d.mobileNumber)) {
            Model.Car c = m.cars.get(link.carNumber);
            out.add(obj("carNumber", c.carNumber, "mobileNumber", d.mobileNumber, "carModel", c.carModel,
                    "carLength", c.carLength,
                    "maxWeight", kg(c.loadWeight), "fullWeight", kg(c.totalWeight),
                    "carNumberColor", plateLabel(c.carNumberColor), "verifyStatus", c.verifyStatus,
                    "whoCar", link.whoCar, "totalWeight", c.totalWeight, "loadWeight", c.loadWeight));
        }
        return ok(out);
    }

    static double kg(String weight) {
        BigDecimal v = Model.num(weight);
        return v == null ? 0 : v.doubleValue();
    }

    /** Phones holding the plate, as a car or as a tractor's trailer. */
    static Set<String> holders(Model m, String plate) {
        Set<String> out = new LinkedHashSet<>();
        for (Model.DriverCar link : m.driverCars) {
            Model.Car c = m.cars.get(link.carNumber);
            if (link.carNumber.equals(plate) || (c != null && c.trailer != null && plate.equals(plate(c.trailer.trailerNo)))) {
                out.add(link.phone);
            }
        }
        return out;
    }

    static Map<String, Object> queryCarIsOnly(Model m, Req r) {
        String plate = plate(r.str("carNumber"));
        String phone = r.phone();
        if (plate == null || !plate.matches(PLATE)) {
            throw new Fail(401, "车牌号格式不正确");
        }
        Set<String> holders = holders(m, plate);
        if (holders.isEmpty() || holders.contains(phone)) {
            return ok(null, "车辆可以添加");
        }
        throw new Fail(402, "该车辆已被其他司机添加，是否继续？");
    }

    static Map<String, Object> carOcrType(Model m, Req r) {
        String plate = plate(r.str("carNumber"));
        if (plate == null) {
            throw new Fail(500, "车牌号不能为空");
        }
        String number = "";
        String valid = "";
        Model.Car c = m.cars.get(plate);
        if (c != null) {
            number = c.roadTransportLicenseNumber;
            valid = blank(c.travelPermitPeriod) ? c.roadTransportLicenseTime : c.travelPermitPeriod;
        } else {
            for (Model.Car t : m.cars.values()) {
                if (t.trailer != null && plate.equals(plate(t.trailer.trailerNo))) {
                    number = t.trailer.roadTransport;
                    valid = t.trailer.roadTransportTime;
                }
            }
        }
        return ok(obj("vdtTm", valid == null ? "" : valid, "roadTransportLicenseNumber", number == null ? "" : number));
    }

    static Map<String, Object> carInformation(Model m, Req r) {
        return ok(obj("carModels", names(m.carModels), "carLength", names(m.carLengths)));
    }

    static List<Map<String, String>> names(List<String> values) {
        List<Map<String, String>> out = new ArrayList<>();
        for (String v : values) {
            Map<String, String> e = new LinkedHashMap<>();
            e.put("name", v);
            out.add(e);
        }
        return out;
    }

    /**
     * Creates or updates the car (non-blank fields merge), sets its trailer from the envelope's
     * "trailer" string, makes it the driver's car in use, and checks it: verified ("2") when it
     * has a model and a load weight below its total weight, else failed ("3"). A request with
     * only the plate and phone binds the car as it is.
     */
    static Map<String, Object> saveCar(Model m, Req r) {
        Model.Driver d = AccountApi.driver(m, r.phone());
        String plate = plate(r.str("carNumber"));
        if (plate == null || !plate.matches(PLATE)) {
            throw new Fail(500, "车牌号格式不正确");
        }
        Model.Car c = m.cars.get(plate);
        boolean isNew = c == null;
        if (isNew) {
            c = new Model.Car();
            c.id = m.nextId();
            c.carNumber = plate;
            c.source = "app";
            c.createTime = Model.now();
            m.cars.put(plate, c);
        }
        Map<String, String> fields = r.map();
        for (String k : new String[] {"carNumber", "mobileNumber", "key"}) {
            fields.remove(k);
        }
        boolean verifying = Model.merge(c, fields) > 0;
        c.mobileNumber = d.mobileNumber;
        c.updateTime = Model.now();
        if (r.trailer != null) {
            c.trailer = blank(r.trailer) ? null : new Gson().fromJson(r.trailer, Model.Trailer.class);
        }
        if (verifying) {
            BigDecimal load = Model.num(c.loadWeight);
            BigDecimal total = Model.num(c.totalWeight);
            boolean good = !blank(c.carModel) && load != null && total != null && load.signum() > 0 && total.compareTo(load) > 0;
            c.verifyStatus = good ? "2" : "3";
            c.verify_status = c.verifyStatus;
            c.isSuccess = good ? "1" : "0";
            c.maxWeight = c.loadWeight;
            c.fullWeight = c.totalWeight;
        }
        boolean linked = false;
        for (Model.DriverCar link : m.driverCars) {
            if (link.phone.equals(d.mobileNumber)) {
                linked |= link.carNumber.equals(plate);
                link.whoCar = link.carNumber.equals(plate) ? "1" : "0";
            }
        }
        if (!linked) {
            m.driverCars.add(new Model.DriverCar(d.mobileNumber, plate, "1"));
        }
        String state = "2".equals(c.verifyStatus) ? "已验证" : "3".equals(c.verifyStatus) ? "验证失败" : "未验证";
        m.message(d.mobileNumber, "车辆" + plate + (isNew ? "添加成功" : linked ? "信息已更新" : "已绑定") + "，当前状态：" + state + "。");
        return ok(c.verifyStatus, "添加成功");
    }
}
