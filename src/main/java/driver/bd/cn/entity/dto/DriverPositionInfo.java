package driver.bd.cn.entity.dto;

/**
 * One point of a waybill's track.
 */
public class DriverPositionInfo {

    /**
     * 纬度
     */
    private double latitude;
    /**
     * 经度
     */
    private double longitude;
    /**
     * 上报时间
     */
    private String createTime;

    /**
     * A missing value stays 0.0, which is a valid coordinate, not null.
     */
    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCreateTime() {
        return createTime;
    }
}
