package driver.bd.cn.entity.request;

/**
 * Asks whether a plate is already registered.
 */
public class CarOnlyRequest {

    private String carNumber;//车牌号
    private String mobileNumber;//司机手机号

    /**
     * mobileNumber is the driver's own number.
     */
    public CarOnlyRequest(String carNumber, String mobileNumber) {
        this.carNumber = carNumber;
        this.mobileNumber = mobileNumber;
    }
}
