/*
 * Validates and formats text fields from forms and server replies. The numeric formatters go
 * through toDecimal, which accepts only unsigned plain decimals, so "-1", "1e3" or "1,000" count
 * as not numbers, and through plain, which prints without exponent or trailing zeros. Every public
 * method accepts null.
 */
package driver.bd.cn.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * 字符串判断与格式化。重量：服务端存千克，界面显示吨（最多 5 位小数）。
 */
public class StringUtil {

    private static final BigDecimal THOUSAND = new BigDecimal(1000);
    // 数字：整数或小数，如 "12"、"0.5"、"3."、".5"
    private static final Pattern NUM = Pattern.compile("^(\\d+\\.?\\d*|\\.\\d+)$");
    // 密码：6-16 位字母或数字
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");
    // 车牌：省份简称 + 字母 + 4-5 位字母数字 + 末位（含挂/学/警/港/澳），普通 7 位，新能源 8 位
    private static final Pattern CAR_NUMBER = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z][A-Z0-9]{4,5}[A-Z0-9挂学警港澳]$");
    // 扫码内容："id" 或 "id,type"
    private static final Pattern SCAN = Pattern.compile("^[A-Za-z0-9_-]+(,[A-Za-z0-9_-]+)?$");

    /** null、空串或只有空白 */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** null 显示为空串 */
    public static String formatString(String str) {
        return str == null ? "" : str;
    }

    /** 空值按 "0" 处理，其余原样返回 */
    public static String formatStringTo0(String str) {
        return isBlank(str) ? "0" : str.trim();
    }

    /** 空值或非数字返回 0 */
    public static double formatStringToDouble(String str) {
        if (isBlank(str)) {
            return 0;
        }
        try {
            // Unlike the helpers below, this accepts signs and exponents, as Double.parseDouble
            // does.
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isNum(String str) {
        return str != null && NUM.matcher(str.trim()).matches();
    }

    /** 含有字母、数字（含汉字）以外的字符即为特殊字符 */
    public static boolean isSpecalString(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // isLetterOrDigit covers all Unicode letters, so Chinese text passes while spaces and
            // punctuation count as special; an empty string has none.
            if (!Character.isLetterOrDigit(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPasswordFormat(String str) {
        return str != null && PASSWORD.matcher(str).matches();
    }

    public static boolean isCarnumberNO(String str) {
        // Trimmed and upper-cased first, so " 京a12345 " matches; the pattern allows 7 or 8
        // characters in total.
        return str != null && CAR_NUMBER.matcher(str.trim().toUpperCase()).matches();
    }

    /** 不含数字（单位如 "吨"、"件"） */
    public static boolean isNoNumString(String str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 扫码内容去掉首尾空白后须为 "id" 或 "id,type"（type 为 "1" 表示线路），
     * 否则返回空串表示二维码无效。
     */
    public static String splitScanStr(String str) {
        if (isBlank(str)) {
            return "";
        }
        String s = str.trim();
        return SCAN.matcher(s).matches() ? s : "";
    }

    /** 千克 → 吨，最多 5 位小数，去掉末尾的 0；空值或非数字返回空串 */
    public static String kgToTon(String kg) {
        BigDecimal d = toDecimal(kg);
        if (d == null) {
            return "";
        }
        // Five decimals, rounded half up: "12345" gives 12.345, while "0.004" gives 0.000004,
        // which rounds to 0 and prints "0".
        return plain(d.divide(THOUSAND, 5, RoundingMode.HALF_UP));
    }

    /** 吨 → 千克，去掉末尾的 0；空值或非数字原样返回 */
    public static String TonToKg(String ton) {
        BigDecimal d = toDecimal(ton);
        if (d == null) {
            return ton;
        }
        // Exact, no rounding: "1.5" becomes 1500.0 and prints "1500".
        return plain(d.multiply(THOUSAND));
    }

    /** 保留两位小数；空值返回空串，非数字原样返回 */
    public static String formatString2(String str) {
        BigDecimal d = toDecimal(str);
        if (d == null) {
            return isBlank(str) ? "" : str;
        }
        // "3.456" prints "3.46" and "7" prints "7.00".
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** 数量：空值显示 "0"，其余去掉末尾的 0 */
    public static String formatNum(String str) {
        return isBlank(str) ? "0" : stripTrailZero(str);
    }

    /** 去掉小数末尾的 0，如 "2.500" → "2.5"、"3.00" → "3"；null 为空串，非数字原样返回 */
    public static String stripTrailZero(String str) {
        BigDecimal d = toDecimal(str);
        if (d == null) {
            return formatString(str);
        }
        return plain(d);
    }

    /** 手机号中间四位打码：13812345678 → 138****5678；不足 7 位原样返回 */
    public static String formatPhone(String phone) {
        if (isBlank(phone)) {
            return "";
        }
        String p = phone.trim();
        if (p.length() < 7) {
            return p;
        }
        // Keeps the first three and the last four characters of the trimmed number.
        return p.substring(0, 3) + "****" + p.substring(p.length() - 4);
    }

    /** 银行卡只显示末四位：**** **** **** 1234 */
    public static String formatBankCard(String card) {
        if (isBlank(card)) {
            return "";
        }
        // Spaces are removed first, so grouped input like "6222 0000 1111 2222" shows its last
        // four digits.
        String c = card.replace(" ", "").trim();
        if (c.length() <= 4) {
            return c;
        }
        return "**** **** **** " + c.substring(c.length() - 4);
    }

    private static BigDecimal toDecimal(String str) {
        if (!isNum(str)) {
            return null;
        }
        // isNum has already checked the text, so the BigDecimal constructor does not throw here.
        return new BigDecimal(normalise(str.trim()));
    }

    // BigDecimal 不接受 "3." 与 ".5"
    private static String normalise(String s) {
        if (s.endsWith(".")) {
            s = s.substring(0, s.length() - 1);
        }
        // "3." becomes "3" and ".5" becomes "0.5"; a lone "." never gets here, as NUM needs a
        // digit.
        return s.startsWith(".") ? "0" + s : s;
    }

    private static String plain(BigDecimal d) {
        // Zero is printed as "0" directly, since stripping a zero such as 0.00000 may not shorten
        // it on older Java runtimes; toPlainString keeps 1000, which stripping turns into 1E+3,
        // out of exponent form.
        return d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString();
    }
}
