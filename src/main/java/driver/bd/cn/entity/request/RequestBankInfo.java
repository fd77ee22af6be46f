package driver.bd.cn.entity.request;

/**
 * Asks the driver's bank card.
 */
public class RequestBankInfo {

    private String mobileNumber;//手机号

    /**
     * The phone number alone names the driver whose card is asked.
     */
    public RequestBankInfo(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
