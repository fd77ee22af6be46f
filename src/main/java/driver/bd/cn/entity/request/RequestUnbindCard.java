package driver.bd.cn.entity.request;

/**
 * Unbinds the driver's bank card.
 */
public class RequestUnbindCard {

    private String mobileNumber;//司机手机号
    private String bankNumber;//银行卡号
    private String bankPhone;//银行预留手机号

    /**
     * Parameter names differ from field names: ownerPhone becomes mobileNumber and bindPhone
     * becomes bankPhone.
     */
    public RequestUnbindCard(String ownerPhone, String bankNumber, String bindPhone) {
        this.mobileNumber = ownerPhone;
        this.bankNumber = bankNumber;
        this.bankPhone = bindPhone;
    }
}
