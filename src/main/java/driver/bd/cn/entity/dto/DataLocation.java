package driver.bd.cn.entity.dto;

/**
 * A searched place on the route screen: its address and coordinates.
 */
public class DataLocation {

    private String address;//地址
    private double lat;//纬度
    private double lng;//经度

    /**
     * There are only setters. Lat and lng stay 0.0 when not set.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
