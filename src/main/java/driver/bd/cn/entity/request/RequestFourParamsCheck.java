package driver.bd.cn.entity.request;

/**
 * Checks name, ID card, card number and the card's phone together (method 10012); posted without the envelope.
 */
public class RequestFourParamsCheck {

    /**
     * Set to "10012" for this check. The same field in RequestIdCheck takes "1008".
     */
    private String method;//方法编码
    private String name;//持卡人姓名
    private String idCard;//身份证号
    private String bankNumber;//银行卡号
    /**
     * The bank-reserved phone is kept apart from customerPhone and may differ from it.
     */
    private String moblie;//银行预留手机号
    private String customerPhone;//司机手机号
    private String sysCode;//系统编码
    /**
     * The same sysCode and token pair that RequestIdCheck carries.
     */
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

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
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
