// Part of the backend replacement for tests and the start command (not the real server).
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.security.SecureRandom;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import static backend.Model.blank;

/** Account, driver profile and verification, QR code, messages, wallet, bills and bank cards. */
class AccountApi {
    static final long SMS_TTL = 5 * 60 * 1000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(BackendServer s) {
        s.route("/cms/caravan/sendSmsCode", AccountApi::sendSmsCode);
        s.route("/cms/caravan/resister", AccountApi::register);
        s.route("/cms/caravan/login", AccountApi::login);
        s.route("/cms/caravan/updatePassword", AccountApi::forgotPassword);
        s.route("/cms/caravan/resetPassword", AccountApi::changePassword);
        s.route("/cms/caravan/setPass", AccountApi::setPassword);
        s.route("/cms/caravan/exit", (m, r) -> ok(null, "退出成功"));
        s.route("/cms/caravan/queryDriver", (m, r) -> ok(driver(m, r.phone())));
        s.route("/cms/caravan/saveDriver", AccountApi::saveDriver);
        s.route("/cms/caravan/contract", AccountApi::contract);
        s.route("/cms/caravan/getDriverQrCode", AccountApi::driverQrCode);
        s.route("/cms/caravan/waybill/queryMessageList", AccountApi::messages);
        s.route("/cms/caravan/waybill/queryMessageDetails", AccountApi::messageDetail);
        s.route("/cms/caravan/wallet", AccountApi::wallet);
        s.route("/cms/caravan/myBill", AccountApi::myBill);
        s.route("/cms/caravan/bankCard", AccountApi::bankCard);
        s.route("/cms/caravan/unbindBankCard", AccountApi::unbindBankCard);
        s.route("/cms/caravan/discernBindBankCard", AccountApi::discernBankCard);
        s.route("/cms/caravan/bindBankCard", AccountApi::bindBankCard);
    }

    static Model.Driver driver(Model m, String phone) {
        Model.Driver d = m.driver(phone);
        if (d == null) {
            throw new Fail(500, "用户不存在");
        }
        return d;
    }

    static String phoneOk(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Fail(500, "手机号格式不正确");
        }
        return phone;
    }

    /** A password as kept: 32 hex digits (lower case); anything else is hashed first. */
    static String passwordMd5(String pwd) {
        if (blank(pwd)) {
            return null;
        }
        return pwd.matches("[0-9a-fA-F]{32}") ? pwd.toLowerCase() : BackendServer.md5(pwd);
    }

    /** Checks and consumes the code sent to (phone, type). */
    static void useCode(Model m, String phone, String type, String code) {
        Model.SmsCode c = m.smsCodes.get(phone + "/" + type);
        if (c == null) {
            throw new Fail(500, "请先获取验证码");
        }
        if (c.expiresAt < System.currentTimeMillis()) {
            m.smsCodes.remove(phone + "/" + type);
            throw new Fail(500, "验证码已过期，请重新获取");
        }
        if (!c.code.equals(code)) {
            throw new Fail(500, "验证码错误");
        }
        m.smsCodes.remove(phone + "/" + type);
    }

    static Map<String, Object> sendSmsCode(Model m, Req r) {
        String phone = phoneOk(r.phone());
        String type = r.str("type") == null ? "0" : r.str("type");
        if ("1".equals(type) && m.driver(phone) != null) {
            throw new Fail(500, "该手机号已注册");
        }
        if (("0".equals(type) || "2".equals(type)) && m.driver(phone) == null) {
            throw new Fail(500, "该手机号未注册");
        }
        Model.SmsCode c = new Model.SmsCode();
        c.phone = phone;
        c.type = type;
        c.code = String.format("%06d", RANDOM.nextInt(1000000));
        c.expiresAt = System.currentTimeMillis() + SMS_TTL;
        m.smsCodes.put(phone + "/" + type, c);
        m.smsSent.add(c);
        System.out.println("[backend] SMS code for " + phone + " (type " + type + "): " + c.code);
        return ok("验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7), "验证码发送成功");
    }

    static Map<String, Object> register(Model m, Req r) {
        String phone = phoneOk(r.phone());
        if (m.driver(phone) != null) {
            throw new Fail(500, "该手机号已注册");
        }
        useCode(m, phone, "1", r.str("code"));
        Model.Driver d = new Model.Driver();
        d.mobileNumber = phone;
        d.createTime = Model.now();
        d.passwordMd5 = passwordMd5(r.str("password"));
        m.drivers.put(phone, d);
        m.message(phone, "注册成功，欢迎使用！请先完成司机认证后再接单。");
        return ok(obj("driverInfo", d), "注册成功");
    }

    static Map<String, Object> login(Model m, Req r) {
        String phone = phoneOk(r.phone());
        Model.Driver d = m.driver(phone);
        if (d == null) {
            throw new Fail(500, "该手机号未注册");
        }
        if ("2".equals(r.str("type"))) {
            useCode(m, phone, "0", r.str("code"));
        } else {
            String pwd = r.str("password");
            if (d.passwordMd5 == null) {
                throw new Fail(500, "该账号未设置密码，请使用验证码登录");
            }
            if (pwd == null || !d.passwordMd5.equalsIgnoreCase(pwd)) {
                throw new Fail(500, "密码错误");
            }
        }
        return ok(obj("car", m.currentCar(phone), "driver", d), "登录成功");
    }

    static Map<String, Object> forgotPassword(Model m, Req r) {
        String phone = phoneOk(r.phone());
        Model.Driver d = driver(m, phone);
        useCode(m, phone, "2", r.str("code"));
        d.passwordMd5 = required(passwordMd5(r.str("password")), "密码不能为空");
        return ok(null, "重置密码成功");
    }

    static Map<String, Object> changePassword(Model m, Req r) {
        Model.Driver d = driver(m, r.phone());
        String old = r.str("oldPassword");
        if (d.passwordMd5 == null || old == null || !d.passwordMd5.equalsIgnoreCase(passwordMd5(old))) {
            throw new Fail(500, "原密码错误");
        }
        d.passwordMd5 = newPassword(r);
        return ok(null, "修改密码成功");
    }

    static Map<String, Object> setPassword(Model m, Req r) {
        Model.Driver d = driver(m, r.phone());
        d.passwordMd5 = newPassword(r);
        return ok(null, "设置密码成功");
    }

    private static String newPassword(Req r) {
        String pwd = required(r.str("password"), "密码不能为空");
        String confirm = r.str("confirmPassword");
        if (confirm != null && !confirm.equalsIgnoreCase(pwd)) {
            throw new Fail(500, "两次输入的密码不一致");
        }
        return passwordMd5(pwd);
    }

    static String required(String v, String msg) {
        if (blank(v)) {
            throw new Fail(500, msg);
        }
        return v;
    }

    /** Saves the driver's verification; approved ("1") when the ID check passes, else rejected ("3"). */
    static Map<String, Object> saveDriver(Model m, Req r) {
        Model.Driver d = driver(m, r.phone());
        String idCard = required(r.str("idCard"), "身份证号不能为空");
        String name = required(r.str("driverName"), "姓名不能为空");
        Model.Driver owner = m.driverByIdCard(idCard);
        if (owner != null && owner != d) {
            throw new Fail(500, "该身份证号已被其他账号认证");
        }
        String problem = OcrApi.idProblem(m, d.mobileNumber, name, idCard);
        Map<String, String> fields = r.map();
        fields.remove("mobileNumber");
        fields.remove("verifyStatus");
        fields.remove("contractStatus");
        Model.merge(d, fields);
        if (!blank(d.holdIdCard)) {
            d.qualificationImage = d.holdIdCard;
        }
        if (problem == null) {
            d.verifyStatus = "1";
            d.rejectMsg = null;
            m.message(d.mobileNumber, "您的司机认证已通过。");
        } else {
            d.verifyStatus = "3";
            d.rejectMsg = problem;
            m.message(d.mobileNumber, "您的司机认证未通过：" + problem);
        }
        return ok(d.verifyStatus, "保存成功");
    }

    static Map<String, Object> contract(Model m, Req r) {
        Model.Driver d = driver(m, r.phone());
        if (!"1".equals(d.verifyStatus)) {
            throw new Fail(500, "司机未认证，不能签约");
        }
        d.contractStatus = "1";
        return ok(d.contractStatus, "签约成功");
    }

    /** A QR PNG (base64, no data: prefix) of the driver's JSON {mobileNumber, driverName, carNumber}. */
    static Map<String, Object> driverQrCode(Model m, Req r) throws Exception {
        Model.Driver d = driver(m, r.phone());
        if (!"1".equals(d.verifyStatus) && !"4".equals(d.verifyStatus)) {
            throw new Fail(500, "司机未认证，不能生成二维码");
        }
        Map<String, String> content = new LinkedHashMap<>();
        content.put("mobileNumber", d.mobileNumber);
        content.put("driverName", d.driverName);
        Model.Car car = m.currentCar(d.mobileNumber);
        content.put("carNumber", car == null ? null : car.carNumber);
        Map<EncodeHintType, Object> hints = new LinkedHashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 2);
        BitMatrix matrix = new QRCodeWriter().encode(BackendServer.OUT.toJson(content), BarcodeFormat.QR_CODE, 360, 360, hints);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        MatrixToImageWriter.writeToStream(matrix, "PNG", png);
        return ok(Base64.getEncoder().encodeToString(png.toByteArray()));
    }

    static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        int size = pageSize <= 0 ? 10 : pageSize;
        int from = (Math.max(pageNum, 1) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static Map<String, Object> messages(Model m, Req r) {
        Model.Driver d = driver(m, r.phone());
        List<Model.Message> mine = new ArrayList<>();
        for (Model.Message msg : m.messages) {
            if (d.mobileNumber.equals(msg.mobileNumber)) {
                mine.add(0, msg);
            }
        }
        return ok(obj("list", page(mine, r.integer(1, "pageNum"), r.integer(10, "pageSize")),
                "total", mine.size()));
    }

    static Map<String, Object> messageDetail(Model m, Req r) {
        String id = r.str("id");
        List<Model.Message> out = new ArrayList<>();
        for (Model.Message msg : m.messages) {
            if (msg.id.equals(id)) {
                msg.state = "1";
                out.add(msg);
            }
        }
        return ok(out);
    }

    static boolean income(Model.Bill b) {
        return "收到运费".equals(b.subjectType);
    }

    static Map<String, Object> wallet(Model m, Req r) {
        Model.Driver d = driver(m, r.phone());
        BigDecimal in = BigDecimal.ZERO;
        BigDecimal out = BigDecimal.ZERO;
        for (Model.Bill b : m.bills) {
            if (d.mobileNumber.equals(b.mobileNumber)) {
                BigDecimal v = Model.num(b.tradeAmount).abs();
                in = income(b) ? in.add(v) : in;
                out = income(b) ? out : out.add(v);
            }
        }
        return ok(obj("totalRevenue", Model.money(in), "forWithdrawal", Model.money(in.subtract(out)),
                "withdrawals", Model.money(out)));
    }

    /** The month's bills (startTime yyyy-MM, blank = this month), newest first, with the month's totals. */
    static Map<String, Object> myBill(Model m, Req r) {
        Model.Driver d = driver(m, r.phone());
        String month = r.str("startTime");
        month = month == null || month.length() < 7 ? YearMonth.now().toString() : month.substring(0, 7);
        List<Model.Bill> list = new ArrayList<>();
        BigDecimal in = BigDecimal.ZERO;
        BigDecimal out = BigDecimal.ZERO;
        for (Model.Bill b : m.bills) {
            if (d.mobileNumber.equals(b.mobileNumber) && b.createTime.startsWith(month)) {
                list.add(0, b);
                BigDecimal v = Model.num(b.tradeAmount).abs();
                in = income(b) ? in.add(v) : in;
                out = income(b) ? out : out.add(v);
            }
        }
        return ok(obj("income", Model.money(in), "expend", Model.money(out),
                "billList", page(list, r.integer(1, "pageNum"), r.integer(10, "pageSize"))));
    }

    static Map<String, Object> bankCard(Model m, Req r) {
        Model.Driver d = driver(m, r.phone());
        List<Model.BankCard> out = new ArrayList<>();
        if (m.bankCards.containsKey(d.mobileNumber)) {
            out.add(m.bankCards.get(d.mobileNumber));
        }
        return ok(out);
    }

    static Map<String, Object> unbindBankCard(Model m, Req r) {
        String owner = r.phone();
        Model.BankCard card = owner == null ? null : m.bankCards.get(owner);
        if (card == null) {
            throw new Fail(401, "未绑定银行卡");
        }
        String number = cardNumber(r.str("bankNumber"));
        if (number != null && !number.equals(card.bankNumber)) {
            throw new Fail(500, "银行卡号不匹配");
        }
        m.bankCards.remove(owner);
        m.message(owner, "银行卡（尾号" + tail(card.bankNumber) + "）已解除绑定。");
        return ok(null, "解绑成功");
    }

    static String cardNumber(String raw) {
        return raw == null ? null : raw.replaceAll("\\s", "");
    }

    static String tail(String number) {
        return number.substring(Math.max(0, number.length() - 4));
    }

    /** The card's bank from the seeded BIN table (longest prefix); null when the number is malformed. */
    static Model.BankBin bin(Model m, String number) {
        if (number == null || !number.matches("\\d{12,19}")) {
            return null;
        }
        Model.BankBin best = null;
        for (Model.BankBin b : m.bankBins) {
            if (number.startsWith(b.bin) && (best == null || b.bin.length() > best.bin.length())) {
                best = b;
            }
        }
        if (best == null) {
            best = new Model.BankBin();
            best.bin = "";
            best.bankName = "其他银行";
            best.bankCode = "OTHER";
        }
        return best;
    }

    static Map<String, Object> discernBankCard(Model m, Req r) {
        String number = cardNumber(r.str("bankNumber"));
        Model.BankBin b = bin(m, number);
        if (b == null) {
            throw new Fail(500, "银行卡号有误");
        }
        return ok(obj("bankName", b.bankName, "bankCode", b.bankCode, "enableDisable", b.enableDisable,
                "bankNumber", number));
    }

    static Map<String, Object> bindBankCard(Model m, Req r) {
        Model.Driver d = driver(m, r.phone());
        String number = cardNumber(r.str("bankNumber"));
        Model.BankBin b = bin(m, number);
        if (b == null) {
            throw new Fail(500, "银行卡号有误");
        }
        if (b.enableDisable != 1) {
            throw new Fail(500, "该银行卡已停用，请更换银行卡");
        }
        String owner = r.str("bankOwner");
        String idCard = r.str("idCard");
        String bankPhone = r.str("bankPhone");
        if ((owner != null && d.driverName != null && !owner.equals(d.driverName))
                || (idCard != null && d.idCard != null && !idCard.equalsIgnoreCase(d.idCard))) {
            throw new Fail(500, "持卡人信息与认证信息不一致");
        }
        String code = r.str("code");
        if (code != null) {
            String to = bankPhone != null && m.smsCodes.containsKey(bankPhone + "/3") ? bankPhone : d.mobileNumber;
            useCode(m, to, "3", code);
        }
        Model.BankCard card = new Model.BankCard();
        card.phone = d.mobileNumber;
        card.bankNumber = number;
        card.bankName = "OTHER".equals(b.bankCode) && r.str("bankName") != null ? r.str("bankName") : b.bankName;
        card.bankCode = b.bankCode;
        card.bankOwner = owner == null ? d.driverName : owner;
        card.idCard = idCard == null ? d.idCard : idCard;
        card.bankPhone = bankPhone == null ? d.mobileNumber : bankPhone;
        card.createTime = Model.now();
        m.bankCards.put(d.mobileNumber, card);
        m.message(d.mobileNumber, "银行卡绑定成功：" + card.bankName + "（尾号" + tail(number) + "）。");
        return ok(null, "绑定成功");
    }
}
