package driver.bd.cn.entity.request;

/**
 * Checks that an ID card belongs to a phone (method 1008); posted without the envelope.
 */
public class RequestIdCheck {

    /**
     * Set to "1008" for this check. RequestFourParamsCheck shares these fields but takes "10012".
     */
    private String method;//方法编码
    private String name;//姓名
    private String idCard;//身份证号
    private String moblie;//手机号(服务端字段名如此)
    /**
     * moblie and customerPhone have separate setters, so the two phones can differ.
     */
    private String customerPhone;//手机号
    private String sysCode;//系统编码
    private String token;//OCR token

    public void setMethod(String method) {
        this.method = method;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setMoblie(String moblie) {
        this.moblie = moblie;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
