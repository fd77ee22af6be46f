// Part of the backend replacement for tests and the start command (not the real server).
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import static backend.BackendServer.reply;
import static backend.Model.blank;

/**
 * Uploads, and the stand-ins for the OCR service: tokens, card reading (the fields come from a QR
 * code printed on the picture, its text a JSON object) and the ID / four-element checks.
 */
class OcrApi {
    static final long TOKEN_TTL = 2 * 60 * 60 * 1000L;
    static final int OCR_OK = 10000;
    static final String[] POSITIVE_1003 = {"carNumber", "vin", "owner", "register_date", "issue_date", "use_Property", "carType"};
    static final String[] NEGATIVE_1003 = {"licenceIssuingAuthority", "cross_weight", "load_weight", "energyLabel", "overall_dimension"};
    static final String[] POSITIVE_1002 = {"type", "begin_date", "end_date", "nativePlace"};

    static void register(BackendServer s) {
        s.route("/cms/ocr/requestToken", OcrApi::token);
        s.route("/cms/uploadPicture", OcrApi::uploadPicture);
        s.route("/cms/uploadOCR", OcrApi::uploadOcr);
        s.route("/cms/ocr/elementsCheck", OcrApi::elementsCheck);
    }

    static Map<String, Object> token(Model m, Req r) {
        long now = System.currentTimeMillis();
        m.ocrTokens.values().removeIf(t -> t < now);
        String token = UUID.randomUUID().toString().replace("-", "");
        m.ocrTokens.put(token, now + TOKEN_TTL);
        return ok(token);
    }

    /** A token, when sent, must be one this server issued and still live. */
    static void checkToken(Model m, Req r) {
        String token = r.str("token");
        Long exp = token == null ? null : m.ocrTokens.get(token);
        if (token != null && (exp == null || exp < System.currentTimeMillis())) {
            throw new Fail(10003, "token无效或已过期");
        }
    }

    static String sniff(byte[] b, String declared) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        return declared == null || declared.isEmpty() ? "application/octet-stream" : declared;
    }

    /** The uploaded "file" part (or the only file part). */
    static Multipart.Part part(Req r) {
        Multipart.Part p = r.form == null ? null : r.form.files.get("file");
        if (p == null && r.form != null && !r.form.files.isEmpty()) {
            p = r.form.files.values().iterator().next();
        }
        if (p == null || p.bytes.length == 0) {
            throw new Fail(500, "请选择图片");
        }
        return p;
    }

    /** Stores the part; returns the absolute URL it is served at. */
    static String store(Model m, Req r, Multipart.Part p) {
        return r.baseUrl + "/cms/files/" + m.storeFile(p.bytes, sniff(p.bytes, p.contentType));
    }

    static Map<String, Object> uploadPicture(Model m, Req r) {
        return ok(store(m, r, part(r)), "上传成功");
    }

    /** The QR text on the picture, or null when there is none. */
    static String decodeQr(byte[] bytes) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
            if (img == null) {
                return null;
            }
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            LuminanceSource src = new BufferedImageLuminanceSource(img);
            for (BinaryBitmap bmp : new BinaryBitmap[] {new BinaryBitmap(new HybridBinarizer(src)), new BinaryBitmap(new GlobalHistogramBinarizer(src))}) {
                try {
                    return new QRCodeReader().decode(bmp, hints).getText();
                } catch (Exception notFound) {
                    // try the next binarizer
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The QR's JSON fields flattened (nested info_Positive / info_negative objects included). */
    static Map<String, String> qrFields(String text) {
        Map<String, String> out = new LinkedHashMap<>();
        try {
            JsonElement root = JsonParser.parseString(text);
            if (root.isJsonObject()) {
                flatten(root.getAsJsonObject(), out);
            }
        } catch (RuntimeException e) {
            // not JSON: no fields
        }
        return out;
    }

    private static void flatten(JsonObject o, Map<String, String> out) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonObject()) {
                flatten(e.getValue().getAsJsonObject(), out);
            } else if (e.getValue().isJsonPrimitive()) {
                out.put(e.getKey(), e.getValue().getAsString());
            }
        }
    }

    static Map<String, String> pick(Map<String, String> f, String... keys) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String k : keys) {
            out.put(k, f.getOrDefault(k, ""));
        }
        return out;
    }

    /**
     * Stores the picture and reads the card on it: 1004 ID card {name, idcard, sex, birthday,
     * address}, 1002 driving licence {info_Positive}, 1003 vehicle licence {info_Positive,
     * info_negative}. Success is code 10000 with fileUrl and data.
     */
    static Map<String, Object> uploadOcr(Model m, Req r) {
        checkToken(m, r);
        String method = r.str("method");
        Multipart.Part p = part(r);
        String url = store(m, r, p);
        String qr = decodeQr(p.bytes);
        Map<String, String> f = qr == null ? new LinkedHashMap<>() : qrFields(qr);
        Object data = null;
        Map<String, Object> out = reply(OCR_OK, "识别成功");
        if ("1004".equals(method) && !f.isEmpty()) {
            String id = f.get("idcard");
            if (id != null && id.matches("\\d{17}[\\dXx]")) {
                f.putIfAbsent("sex", (id.charAt(16) - '0') % 2 == 1 ? "男" : "女");
                f.putIfAbsent("birthday", id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14));
            }
            data = f;
        } else if ("1002".equals(method) && !blank(f.get("type"))) {
            data = Map.of("info_Positive", pick(f, POSITIVE_1002));
        } else if ("1003".equals(method) && !blank(f.get("carNumber"))) {
            f.put("carNumber", CarApi.plate(f.get("carNumber")));
            data = Map.of("info_Positive", pick(f, POSITIVE_1003), "info_negative", pick(f, NEGATIVE_1003));
            out.put("licenceIssuingAuthority", f.getOrDefault("licenceIssuingAuthority", ""));
        } else if (!"1002".equals(method) && !"1003".equals(method) && !"1004".equals(method)) {
            out = reply(10002, "不支持的识别类型");
        } else {
            out = reply(10001, "未识别到证件信息，请重新拍摄清晰的证件照片");
        }
        out.put("fileUrl", url);
        if (data != null) {
            out.put("data", data);
        }
        return out;
    }

    static boolean idForm(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return birth.isAfter(LocalDate.of(1900, 1, 1)) && birth.isBefore(LocalDate.now());
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * The ID check against the server's records: null when the ID number is well formed, the
     * name given, the number held by no other phone, and it agrees with a verified driver's own
     * record; else the reason.
     */
    static String idProblem(Model m, String phone, String name, String idCard) {
        if (!idForm(idCard)) {
            return "身份证号格式不正确";
        }
        if (blank(name)) {
            return "姓名不能为空";
        }
        Model.Driver holder = m.driverByIdCard(idCard);
        if (holder != null && !holder.mobileNumber.equals(phone)) {
            return "身份证号与该手机号非绑定关系";
        }
        Model.Driver own = m.driver(phone);
        if (own != null && "1".equals(own.verifyStatus) && own.idCard != null
                && (!own.idCard.equalsIgnoreCase(idCard) || (own.driverName != null && !own.driverName.equals(name)))) {
            return "身份信息与已认证信息不一致";
        }
        return null;
    }

    /** 1008: ID number and phone (data.result); 10012: name, ID number, bank card and its phone (data.state). */
    static Map<String, Object> elementsCheck(Model m, Req r) {
        checkToken(m, r);
        String name = r.str("name");
        String idCard = r.str("idCard");
        String card = AccountApi.cardNumber(r.str("bankNumber"));
        String problem;
        if ("10012".equals(r.str("method")) || card != null) {
            String driverPhone = r.str("customerPhone");
            String bankPhone = r.str("moblie");
            Model.BankBin bin = AccountApi.bin(m, card);
            Model.Driver d = m.driver(driverPhone);
            problem = bin == null ? "银行卡号有误"
                    : bin.enableDisable != 1 ? "该银行卡已停用"
                    : !idForm(idCard) ? "身份证号格式不正确"
                    : blank(name) ? "姓名不能为空"
                    : bankPhone == null || !bankPhone.matches("1\\d{10}") ? "预留手机号格式不正确"
                    : d != null && d.idCard != null && !d.idCard.equalsIgnoreCase(idCard) ? "身份证号与认证信息不一致"
                    : d != null && d.driverName != null && !d.driverName.equals(name) ? "姓名与认证信息不一致"
                    : null;
        } else {
            problem = idProblem(m, r.str("customerPhone"), name, idCard);
        }
        Map<String, Object> out = reply(OCR_OK, problem == null ? "校验通过" : problem);
        out.put("data", obj("result", problem == null ? 1 : 0, "state", problem == null ? 1 : 0,
                "msg", problem == null ? "一致" : problem));
        return out;
    }
}
