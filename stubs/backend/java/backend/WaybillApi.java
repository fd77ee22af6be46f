// Part of the backend replacement for tests and the start command (not the real server).
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import static backend.Model.blank;

/** Lines and leaders, accepting an order, the waybill list and detail, depart/arrive, reports, rating, tracks. */
class WaybillApi {
    static final String RECEIPT = "上传回单";

    static void register(BackendServer s) {
        s.route("/cms/caravan/waybill/getCustomerId", WaybillApi::customerLines);
        s.route("/cms/caravan/waybill/getLineQrCodeId", (m, r) -> ok(line(m, r.str("id"))));
        s.route("/cms/caravan/waybill/getLeadersByLineId", WaybillApi::leaders);
        s.route("/cms/caravan/waybill/createLineWaybill", WaybillApi::accept);
        s.route("/cms/caravan/waybill/waybillList", WaybillApi::list);
        s.route("/cms/caravan/waybill/waybillDetails", (m, r) -> ok(detail(m, waybill(m, r.str("waybillNumber")))));
        s.route("/cms/caravan/waybill/getIntransitWaybill", WaybillApi::inTransitGate);
        s.route("/cms/caravan/waybill/uploadInvoice", WaybillApi::uploadInvoice);
        s.route("/cms/caravan/waybill/reportStatus", WaybillApi::reportStatus);
        s.route("/cms/caravan/waybill/confirmShipment", (m, r) -> confirm(m, r, false));
        s.route("/cms/caravan/waybill/confirmShipmentBatch", (m, r) -> confirm(m, r, true));
        s.route("/cms/caravan/waybill/evaluate", WaybillApi::evaluate);
        s.route("/cms/caravan/waybill/synchronizedWaybillTrack", WaybillApi::syncTrack);
        s.route("/cms/caravan/waybill/waybillTrack", WaybillApi::track);
    }

    static Model.Line line(Model m, String id) {
        Model.Line l = id == null ? null : m.line(id);
        if (l == null) {
            throw new Fail(500, "二维码无效");
        }
        return l;
    }

    static Model.Waybill waybill(Model m, String number) {
        Model.Waybill w = number == null ? null : m.waybills.get(number);
        if (w == null) {
            throw new Fail(500, "运单不存在");
        }
        return w;
    }

    static Map<String, Object> customerLines(Model m, Req r) {
        String customerId = r.str("customerId");
        boolean known = false;
        for (Model.Customer c : m.customers) {
            known |= c.id.equals(customerId);
        }
        if (!known) {
            throw new Fail(401, "二维码无效");
        }
        String name = r.str("lineName");
        List<Model.Line> found = new ArrayList<>();
        for (Model.Line l : m.lines) {
            if (l.customerId.equals(customerId) && (name == null || (l.lineName != null && l.lineName.contains(name)))) {
                found.add(l);
            }
        }
        int pageNum = r.integer(1, "pageNum");
        int pageSize = r.integer(10, "pageSize");
        return ok(obj("records", AccountApi.page(found, pageNum, pageSize), "total", found.size(), "current", pageNum,
                "size", pageSize));
    }

    static Map<String, Object> leaders(Model m, Req r) {
        Model.Line l = line(m, r.str("lineId"));
        String q = r.str("queryCondition");
        List<Model.Leader> out = new ArrayList<>();
        for (Model.Leader x : m.leaders) {
            if (x.lineId.equals(l.id) && (q == null || x.name.contains(q) || x.phone.contains(q))) {
                out.add(x);
            }
        }
        return ok(out);
    }

    /** The driver's waybill in the status, or any open one (status 1 or 2) for a negative status; at most one batch is open at a time. */
    static Model.Waybill open(Model m, String phone, int status) {
        for (Model.Waybill w : m.waybills.values()) {
            if (w.phone.equals(phone) && (w.status == status || (status < 0 && w.status != 0))) {
                return w;
            }
        }
        return null;
    }

    static Map<String, Object> accept(Model m, Req r) {
        Model.Line l = line(m, r.str("id"));
        String carNumber = CarApi.plate(r.str("carNumber"));
        Model.Driver d = m.driverByIdCard(r.str("driverIdCard"));
        if (d == null && carNumber != null) {
            for (Model.DriverCar link : m.linksOfCar(carNumber)) {
                d = d == null || "1".equals(link.whoCar) ? m.driver(link.phone) : d;
            }
        }
        if (d == null) {
            throw new Fail(500, "司机不存在");
        }
        if (!"1".equals(d.verifyStatus) && !"4".equals(d.verifyStatus)) {
            throw new Fail(500, "司机未认证，不能接单");
        }
        boolean linked = false;
        for (Model.DriverCar link : m.linksOf(d.mobileNumber)) {
            linked |= link.carNumber.equals(carNumber);
        }
        if (!linked) {
            throw new Fail(500, "请选择您名下的车辆");
        }
        Model.Waybill busy = open(m, d.mobileNumber, -1);
        if (busy != null) {
            throw new Fail(500, "duplicate key waybillNumber,batchNumber: 您已有未完成的运单" + busy.waybillNumber);
        }
        String stamp = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        int seq = m.nextId();
        Model.Waybill w = new Model.Waybill();
        w.waybillNumber = "YD" + stamp + seq;
        w.batchNumber = "PC" + stamp + seq;
        w.phone = d.mobileNumber;
        w.driverName = d.driverName;
        w.driverIdCard = d.idCard;
        w.carNumber = carNumber;
        w.lineId = l.id;
        w.type = l.type;
        w.dispatchBill = l.dispatchBill;
        w.hasReceipt = l.hasReceipt;
        w.billingRules = l.billingRules;
        w.settleWeightBasis = l.settleWeightBasis;
        w.damageCargoRules = l.damageCargoRules;
        w.settleCenterName = l.settleCenterName;
        w.platformCompanyName = l.projectName;
        w.unit = l.unit;
        w.weight = kg(r.str("weight"), "货物重量");
        w.quantity = r.str("quantity");
        w.volume = r.str("volume");
        w.unitPrice = r.str("unitPrice");
        w.loadPic = r.str("loadPic");
        w.loadingWeight = kg(r.str("loadingWeight"), "装货重量");
        if (l.billingRules == 2) {
            w.nowPay = l.spotAmount;
            w.toPay = l.arriveAmount;
            w.tailPay = l.restAmount;
        }
        BigDecimal cost = Model.num(r.str("totalFreightAmount"));
        w.waybillCost = Model.money(cost != null ? cost : lineCost(l, w));
        w.createTime = Model.now();
        w.addressObj = address(l);
        Model.Goods g = new Model.Goods();
        g.goodsName = l.cargoName;
        g.goodsNum = w.quantity;
        g.goodsWeight = w.weight;
        g.goodsVolume = w.volume;
        w.goodsObj.add(g);
        Model.Batch b = new Model.Batch();
        b.batchNumber = w.batchNumber;
        b.phone = w.phone;
        b.loadPic = w.loadPic;
        b.createTime = w.createTime;
        b.waybillNumbers.add(w.waybillNumber);
        m.waybills.put(w.waybillNumber, w);
        m.batches.put(b.batchNumber, b);
        m.message(d.mobileNumber, "接单成功，运单号" + w.waybillNumber + "（" + l.lineName + "），请按时装车发车。");
        return ok(w.waybillNumber, "接单成功");
    }

    /** Freight from the line's rule: 0 fixed, 1 price per ton times weight, 2 the three parts. */
    static BigDecimal lineCost(Model.Line l, Model.Waybill w) {
        if (l.billingRules == 1) {
            BigDecimal price = Model.num(w.unitPrice) != null ? Model.num(w.unitPrice) : Model.num(l.defaultMoney);
            BigDecimal kg = Model.num(w.weight) != null ? Model.num(w.weight) : Model.num(l.defaultWeight);
            return price == null || kg == null ? BigDecimal.ZERO : price.multiply(kg).divide(BigDecimal.valueOf(1000), 2, RoundingMode.HALF_UP);
        }
        if (l.billingRules == 2) {
            BigDecimal sum = BigDecimal.ZERO;
            for (String part : new String[] {l.spotAmount, l.arriveAmount, l.restAmount}) {
                sum = Model.num(part) == null ? sum : sum.add(Model.num(part));
            }
            return sum;
        }
        return Model.num(l.defaultMoney);
    }

    static Model.Address address(Model.Line l) {
        Model.Address a = new Model.Address();
        a.sendProvince = l.sprovince;
        a.sendCity = l.scity;
        a.sendArea = l.sdistrict;
        a.sendAddress = l.senderAddressDetail;
        a.sendCustomer = l.sendCustomer;
        a.sendPhone = l.sendPhone;
        a.sendLatitude = l.sendLatitude;
        a.sendLongitude = l.sendLongitude;
        a.receiveProvince = l.rprovince;
        a.receiveCity = l.rcity;
        a.receiveArea = l.rdistrict;
        a.receiveAddress = l.receiverAddressDetail;
        a.receiveCustomer = l.receiveCustomer;
        a.receivePhone = l.receivePhone;
        a.receiveLatitude = l.receiveLatitude;
        a.receiveLongitude = l.receiveLongitude;
        return a;
    }

    /** The driver's batches, newest first; step 1 all, 2 awaiting departure, 3 in transit, 4 arrived. */
    static Map<String, Object> list(Model m, Req r) {
        Model.Driver d = AccountApi.driver(m, r.phone());
        int step = r.integer(1, "step");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Model.Batch b : m.batches.values()) {
            boolean match = step == 2 ? b.status == 1 : step == 3 ? b.status == 2 : step == 4 ? b.status == 0 : true;
            if (b.phone.equals(d.mobileNumber) && match) {
                rows.add(0, row(m, b));
            }
        }
        return ok(obj("list", AccountApi.page(rows, r.integer(1, "pageNum"), r.integer(10, "pageSize")),
                "message", "共" + rows.size() + "条", "total", rows.size()));
    }

    /** A batch as CaravanWaybillDto, with its waybills as WaybillDto. */
    static Map<String, Object> row(Model m, Model.Batch b) {
        Model.Waybill w = m.waybills.get(b.waybillNumbers.get(0));
        Map<String, Object> o = obj("batchNumber", b.batchNumber, "batchWaybillStatus", b.status, "waybillCreateTime", w.createTime,
                "vehicleNumber", w.carNumber, "waybillCost", w.waybillCost,
                "waybillTotal", String.valueOf(b.waybillNumbers.size()),
                "evaluateCustomerState", b.evaluateCustomerState, "type", w.type, "dispatchBill", w.dispatchBill,
                "loadPic", b.loadPic, "billingRules", w.billingRules, "settleWeightBasis", w.settleWeightBasis,
                "damageCargoRules", w.damageCargoRules, "loadingWeight", w.loadingWeight,
                "unloadingWeight", w.unloadingWeight, "platformCompanyName", w.platformCompanyName,
                "settleCenterName", w.settleCenterName, "driverPhone", b.phone, "isFrontShow", "0");
        List<Map<String, Object>> bills = new ArrayList<>();
        for (String n : b.waybillNumbers) {
            Model.Waybill x = m.waybills.get(n);
            bills.add(obj("waybillNumber", x.waybillNumber, "sendProvince", x.addressObj.sendProvince,
                    "sendCity", x.addressObj.sendCity, "sendArea", x.addressObj.sendArea,
                    "receiveProvince", x.addressObj.receiveProvince, "receiveCity", x.addressObj.receiveCity,
                    "receiveArea", x.addressObj.receiveArea, "hasReceipt", x.hasReceipt,
                    "isReceipt", x.isReceipt, "billingRules", x.billingRules,
                    "settleWeightBasis", x.settleWeightBasis, "loadingWeight", x.loadingWeight,
                    "unloadingWeight", x.unloadingWeight, "settleCenterName", x.settleCenterName,
                    "vehicleNumber", x.carNumber));
        }
        o.put("billList", bills);
        return o;
    }

    /** 1 待发车, 2 运输中, 0 已到达 until rated, then 已完成. */
    static String statusText(Model.Waybill w) {
        return w.status == 1 ? "待发车" : w.status == 2 ? "运输中" : blank(w.evaluateCustomerState) ? "已到达" : "已完成";
    }

    /** A waybill as WallBillDetailInfo. */
    static Map<String, Object> detail(Model m, Model.Waybill w) {
        return obj("waybillNumber", w.waybillNumber, "batchNumber", w.batchNumber, "status", statusText(w),
                "carNumber", w.carNumber, "createTime", w.createTime, "waybillCost", w.waybillCost,
                "type", w.type, "dispatchBill", w.dispatchBill, "loadPic", w.loadPic, "hasReceipt", w.hasReceipt,
                "isReceipt", w.isReceipt, "billingRules", w.billingRules,
                "settleWeightBasis", w.settleWeightBasis, "loadingWeight", w.loadingWeight,
                "unloadingWeight", w.unloadingWeight, "damageCargoRules", w.damageCargoRules,
                "evaluateCustomerState", w.evaluateCustomerState, "settleCenterName", w.settleCenterName,
                "platformCompanyName", w.platformCompanyName, "driverPhone", w.phone,
                "paymentType", w.billingRules == 2 ? "分段付" : "到付", "nowPay", w.nowPay, "toPay", w.toPay,
                "tailPay", w.tailPay, "inputTime", w.createTime, "collectTime", w.departTime,
                "arriveTime", w.arriveTime, "addressObj", w.addressObj, "goodsObj", w.goodsObj);
    }

    static Map<String, Object> inTransitGate(Model m, Req r) {
        Model.Waybill w = waybill(m, r.str("waybillNumber"));
        Model.Waybill other = open(m, w.phone, 2);
        if (other != null && other != w) {
            throw new Fail(500, "您有运输中的运单" + other.waybillNumber + "，请先完成");
        }
        return ok(null);
    }

    static void checkOwner(Req r, Model.Waybill w) {
        String phone = r.phone();
        if (phone != null && !phone.equals(w.phone)) {
            throw new Fail(500, "无权操作该运单");
        }
    }

    static Map<String, Object> uploadInvoice(Model m, Req r) {
        Model.Waybill w = waybill(m, r.str("waybillNumber"));
        String pic = AccountApi.required(r.str("loadPic"), "请上传发货单");
        w.loadPic = pic;
        m.batches.get(w.batchNumber).loadPic = pic;
        return ok(null, "上传成功");
    }

    static Map<String, Object> reportStatus(Model m, Req r) {
        Model.Waybill w = waybill(m, r.str("waybillNumber"));
        checkOwner(r, w);
        String status = AccountApi.required(r.str("status"), "请选择上报类型");
        String paths = r.str("imagePath");
        if (RECEIPT.equals(status)) {
            w.receiptPic = AccountApi.required(paths, "请上传回单");
            w.isReceipt = "1";
            return ok(null, "上传成功");
        }
        Model.Record rec = new Model.Record();
        rec.waybillNumber = w.waybillNumber;
        rec.status = status;
        rec.remarks = r.str("remarks");
        if (paths != null) {
            for (String p : paths.split("@-@")) {
                if (!p.trim().isEmpty()) {
                    rec.imagePath.add(p.trim());
                }
            }
        }
        rec.createTime = Model.now();
        w.records.add(rec);
        return ok(null, "上传成功");
    }

    static String kg(String v, String what) {
        BigDecimal n = Model.num(v);
        if (v != null && (n == null || n.signum() <= 0)) {
            throw new Fail(500, what + "有误");
        }
        return n == null ? null : n.stripTrailingZeros().toPlainString();
    }

    /** Step 1 departs (status 1 to 2), step 2 arrives (2 to 0, with the freight bill); costAmount is the weight in kg. */
    static Map<String, Object> confirm(Model m, Req r, boolean wholeBatch) {
        Model.Batch b = wholeBatch && r.str("batchNumber") != null ? m.batches.get(r.str("batchNumber")) : null;
        if (b == null) {
            b = m.batches.get(waybill(m, r.str("waybillNumber")).batchNumber);
        }
        List<Model.Waybill> targets = new ArrayList<>();
        for (String n : b.waybillNumbers) {
            if (wholeBatch || n.equals(r.str("waybillNumber"))) {
                targets.add(m.waybills.get(n));
            }
        }
        int step = r.integer(0, "step");
        String weight = kg(r.str("costAmount"), step == 1 ? "装货重量" : "卸货重量");
        for (Model.Waybill w : targets) {
            checkOwner(r, w);
            if (step == 1) {
                if (w.status != 1) {
                    throw new Fail(500, "运单" + w.waybillNumber + "当前状态为" + statusText(w) + "，不能发车");
                }
                if (w.type == 2 && w.dispatchBill == 0 && blank(w.loadPic)) {
                    throw new Fail(500, "请先上传发货单");
                }
                Model.Waybill other = open(m, w.phone, 2);
                if (other != null) {
                    throw new Fail(500, "您有运输中的运单" + other.waybillNumber + "，请先完成");
                }
                if (w.billingRules == 1 && w.settleWeightBasis != 1 && blank(w.loadingWeight) && weight == null) {
                    throw new Fail(500, "请填写装货重量");
                }
            } else if (step == 2) {
                if (w.status != 2) {
                    throw new Fail(500, "运单" + w.waybillNumber + "当前状态为" + statusText(w) + "，不能确认到达");
                }
                if ("有回单".equals(w.hasReceipt) && !"1".equals(w.isReceipt)) {
                    throw new Fail(500, "请先上传回单");
                }
                if (w.billingRules == 1 && w.settleWeightBasis != 2 && weight == null && blank(w.unloadingWeight)) {
                    throw new Fail(500, "请填写卸货重量");
                }
            } else {
                throw new Fail(500, "操作类型有误");
            }
        }
        double lat = r.dbl("latitude");
        double lng = r.dbl("longitude");
        for (Model.Waybill w : targets) {
            String now = Model.now();
            if (step == 1) {
                w.status = 2;
                w.loadingWeight = weight == null ? w.loadingWeight : weight;
                w.departTime = now;
            } else {
                w.status = 0;
                w.unloadingWeight = weight == null ? w.unloadingWeight : weight;
                w.arriveTime = now;
                settle(w);
                Model.Bill bill = new Model.Bill();
                bill.id = String.valueOf(m.nextId());
                bill.mobileNumber = w.phone;
                bill.subjectType = "收到运费";
                bill.tradeAmount = w.waybillCost;
                bill.createTime = now;
                bill.waybillNumber = w.waybillNumber;
                m.bills.add(bill);
                m.message(w.phone, "运单" + w.waybillNumber + "已确认到达，运费" + w.waybillCost + "元已入账。");
            }
            addPoint(w, lat, lng, now);
        }
        b.status = 0;
        for (String n : b.waybillNumbers) {
            b.status = Math.max(b.status, m.waybills.get(n).status);
        }
        return ok(null, step == 1 ? "发车成功" : "到达成功");
    }

    /** Billing by weight: the freight follows the settled weight (unloading, loading, or the smaller). */
    static void settle(Model.Waybill w) {
        BigDecimal price = Model.num(w.unitPrice);
        if (w.billingRules != 1 || price == null) {
            return;
        }
        BigDecimal load = Model.num(w.loadingWeight);
        BigDecimal unload = Model.num(w.unloadingWeight);
        BigDecimal kg = w.settleWeightBasis == 1 ? unload : w.settleWeightBasis == 2 ? load
                : load == null ? unload : unload == null ? load : load.min(unload);
        if (kg != null) {
            w.waybillCost = Model.money(price.multiply(kg).divide(BigDecimal.valueOf(1000), 2, RoundingMode.HALF_UP));
        }
    }

    static void addPoint(Model.Waybill w, double lat, double lng, String time) {
        if (lat > 0 && lng > 0) {
            Model.Point p = new Model.Point();
            p.latitude = lat;
            p.longitude = lng;
            p.createTime = time;
            w.track.add(p);
        }
    }

    static Map<String, Object> evaluate(Model m, Req r) {
        Model.Waybill w = waybill(m, r.str("waybillNumber"));
        String state = r.str("evaluateState");
        if (state == null || !state.matches("[123]")) {
            throw new Fail(500, "请选择评价");
        }
        if (w.status != 0) {
            throw new Fail(500, "运单未到达，不能评价");
        }
        w.evaluateCustomerState = state;
        m.batches.get(w.batchNumber).evaluateCustomerState = state;
        return ok(null, "评价成功");
    }

    static Map<String, Object> syncTrack(Model m, Req r) {
        Model.Driver d = AccountApi.driver(m, r.phone());
        double lat = r.dbl("latitude");
        double lng = r.dbl("longitude");
        d.lastLatitude = lat;
        d.lastLongitude = lng;
        int n = 0;
        for (Model.Waybill w : m.waybills.values()) {
            if (w.phone.equals(d.mobileNumber) && w.status == 2 && lat > 0 && lng > 0) {
                addPoint(w, lat, lng, Model.now());
                n++;
            }
        }
        return ok(String.valueOf(n), "同步成功，" + n + "条运单");
    }

    static Map<String, Object> track(Model m, Req r) {
        List<Model.Point> out = new ArrayList<>();
        for (Model.Point p : waybill(m, r.str("waybillNumber")).track) {
            if (p.latitude > 0 && p.longitude > 0) {
                out.add(p);
            }
        }
        return ok(out);
    }
}
