package driver.bd.cn.entity.request;

/**
 * Names the driver by phone.
 */
public class RequestDriverInfo {

    private String mobileNumber;//手机号

    /**
     * The phone number is the only key sent. No id goes with it.
     */
    public RequestDriverInfo(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
