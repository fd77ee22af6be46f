package driver.bd.cn.entity.request;

/**
 * Signs the driver's contract.
 */
public class RequestSignDriver {

    private String mobileNumber;//手机号

    /**
     * The phone number alone names whose contract is signed.
     */
    public RequestSignDriver(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
