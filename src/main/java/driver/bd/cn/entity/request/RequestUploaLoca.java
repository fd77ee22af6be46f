/*
 * Holds one location report for the driver's phone; set all three fields before sending, since
 * unset latitude and longitude stay 0.0, not null.
 */
package driver.bd.cn.entity.request;

/**
 * Reports the driver's location.
 */
public class RequestUploaLoca {

    private String mobileNumber;//手机号
    private double latitude;//纬度
    private double longitude;//经度

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
