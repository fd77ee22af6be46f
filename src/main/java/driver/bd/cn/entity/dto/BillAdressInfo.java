/*
 * Read-only holder for a waybill's sender and receiver: for each side it keeps province, city,
 * area, detailed address, contact name, phone and coordinates, all as strings. There are no
 * setters, so the fields can only be filled by reflection or deserialization.
 */
package driver.bd.cn.entity.dto;

import java.io.Serializable;

/**
 * Sender and receiver of a waybill; coordinates are kept as strings as received.
 */
public class BillAdressInfo implements Serializable {

    /**
     * Kept at 1L so serialized forms stay readable after compatible field changes; changing it
     * makes earlier serialized instances fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String sendProvince;//发货省
    private String sendCity;//发货市
    private String sendArea;//发货区
    private String sendAddress;//发货详细地址
    private String sendCustomer;//发货人
    private String sendPhone;//发货人电话
    /**
     * Latitude and longitude are strings, so any caller that needs numbers must parse them and
     * handle null or empty values.
     */
    private String sendLatitude;//发货地纬度
    private String sendLongitude;//发货地经度
    private String receiveProvince;//收货省
    private String receiveCity;//收货市
    private String receiveArea;//收货区
    private String receiveAddress;//收货详细地址
    private String receiveCustomer;//收货人
    private String receivePhone;//收货人电话
    private String receiveLatitude;//收货地纬度
    private String receiveLongitude;//收货地经度

    public String getSendProvince() {
        return sendProvince;
    }

    public String getSendCity() {
        return sendCity;
    }

    public String getSendArea() {
        return sendArea;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public String getSendCustomer() {
        return sendCustomer;
    }

    public String getSendPhone() {
        return sendPhone;
    }

    public String getSendLatitude() {
        return sendLatitude;
    }

    public String getSendLongitude() {
        return sendLongitude;
    }

    public String getReceiveProvince() {
        return receiveProvince;
    }

    public String getReceiveCity() {
        return receiveCity;
    }

    public String getReceiveArea() {
        return receiveArea;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public String getReceiveCustomer() {
        return receiveCustomer;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public String getReceiveLatitude() {
        return receiveLatitude;
    }

    public String getReceiveLongitude() {
        return receiveLongitude;
    }
}
