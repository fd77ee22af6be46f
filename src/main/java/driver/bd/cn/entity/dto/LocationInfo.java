package driver.bd.cn.entity.dto;

/**
 * The latest location fix, handed from the location helper to the location service.
 */
public class LocationInfo {

    private double latitude;//纬度
    private double longitude;//经度

    /**
     * There are no setters, so each new fix needs a new instance.
     */
    public LocationInfo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
