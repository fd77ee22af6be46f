/*
 * Read-only ID-card OCR result with name, number, sex, birthday and address as strings; as one
 * type serves both sides, any field the scanned side does not fill stays null.
 */
package driver.bd.cn.entity.dto;

/**
 * ID-card OCR result (method 1004), front or back.
 */
public class OcrIdInfo {

    /**
     * 姓名
     */
    private String name;
    /**
     * 身份证号
     */
    private String idcard;
    /**
     * 性别
     */
    private String sex;
    /**
     * 出生日期
     */
    private String birthday;
    /**
     * 住址
     */
    private String address;

    public String getName() {
        return name;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAddress() {
        return address;
    }
}
