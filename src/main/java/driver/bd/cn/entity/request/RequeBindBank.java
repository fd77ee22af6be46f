package driver.bd.cn.entity.request;

/**
 * Binds a bank card to the driver; code is the SMS code of type 3.
 */
public class RequeBindBank {

    private String mobileNumber;//司机手机号
    private String bankNumber;//银行卡号
    private String bankName;//银行名称
    private String bankCode;//银行编码
    private String bankOwner;//持卡人
    private String idCard;//身份证号
    private String bankPhone;//银行预留手机号
    private String code;//验证码

    /**
     * Every field starts null and nothing here checks them. bankPhone is the bank's number, which
     * can differ from mobileNumber.
     */
    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankOwner(String bankOwner) {
        this.bankOwner = bankOwner;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setBankPhone(String bankPhone) {
        this.bankPhone = bankPhone;
    }

    /**
     * This must be the SMS code sent with type 3. A code of another type is for a different
     * action.
     */
    public void setCode(String code) {
        this.code = code;
    }
}
