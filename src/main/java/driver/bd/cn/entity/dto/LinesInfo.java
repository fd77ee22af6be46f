/*
 * Read-only entry for one line of a customer: its id, name and cargo, and the sender and receiver
 * addresses split into province, city, district and detail. Fields have only getters, so they are
 * filled by deserialization or reflection. Unlike several of the other DTOs it does not implement
 * Serializable, so it cannot be passed as a Serializable extra.
 */
package driver.bd.cn.entity.dto;

/**
 * A line of a customer, as listed after scanning the customer's code.
 */
public class LinesInfo {

    /**
     * 线路 id
     */
    private String id;
    /**
     * 线路名称
     */
    private String lineName;
    /**
     * 货物名称
     */
    private String cargoName;
    /**
     * 发货省
     */
    private String sprovince;
    /**
     * 发货市
     */
    private String scity;
    /**
     * 发货区
     */
    private String sdistrict;
    /**
     * 发货详细地址
     */
    private String senderAddressDetail;
    /**
     * 收货省
     */
    private String rprovince;
    /**
     * 收货市
     */
    private String rcity;
    /**
     * 收货区
     */
    private String rdistrict;
    /**
     * 收货详细地址
     */
    private String receiverAddressDetail;

    /**
     * A string line id, the same kind of value RequestAcceptOrder keeps in its own id field.
     */
    public String getId() {
        return id;
    }

    public String getLineName() {
        return lineName;
    }

    public String getCargoName() {
        return cargoName;
    }

    public String getSprovince() {
        return sprovince;
    }

    public String getScity() {
        return scity;
    }

    public String getSdistrict() {
        return sdistrict;
    }

    public String getSenderAddressDetail() {
        return senderAddressDetail;
    }

    public String getRprovince() {
        return rprovince;
    }

    public String getRcity() {
        return rcity;
    }

    public String getRdistrict() {
        return rdistrict;
    }

    public String getReceiverAddressDetail() {
        return receiverAddressDetail;
    }
}
