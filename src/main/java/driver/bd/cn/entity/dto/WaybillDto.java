/*
 * Read-only, Serializable waybill inside a batch row: number, sender and receiver province, city
 * and area, receipt flags, billing rule, settlement basis, loading and unloading weights, settle
 * centre and plate. Fields have only getters, so they are filled by deserialization or reflection.
 */
package driver.bd.cn.entity.dto;

import java.io.Serializable;

/**
 * One waybill of a batch row in the order list; weights in kg.
 */
public class WaybillDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 运单号
     */
    private String waybillNumber;
    /**
     * 发货省
     */
    private String sendProvince;
    /**
     * 发货市
     */
    private String sendCity;
    /**
     * 发货区
     */
    private String sendArea;
    /**
     * 收货省
     */
    private String receiveProvince;
    /**
     * 收货市
     */
    private String receiveCity;
    /**
     * 收货区
     */
    private String receiveArea;
    /**
     * 是否有回单(有回单/无回单)
     */
    private String hasReceipt;
    /**
     * 回单是否已上传(1 已上传)
     */
    private String isReceipt;
    /**
     * 计费规则
     */
    private int billingRules;
    /**
     * 结算重量依据
     */
    private int settleWeightBasis;
    /**
     * 卸货重量(kg)
     */
    private String unloadingWeight;
    /**
     * 装货重量(kg)
     */
    private String loadingWeight;
    /**
     * 结算中心
     */
    private String settleCenterName;
    /**
     * 车牌号
     */
    private String vehicleNumber;

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public String getSendProvince() {
        return sendProvince;
    }

    public String getSendCity() {
        return sendCity;
    }

    public String getSendArea() {
        return sendArea;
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

    /**
     * Holds text ("有回单" or "无回单") rather than a code, so checks compare those exact strings.
     */
    public String getHasReceipt() {
        return hasReceipt;
    }

    /**
     * Only "1" means uploaded; the getter returns null when unset, so compare with
     * "1".equals(getIsReceipt()).
     */
    public String getIsReceipt() {
        return isReceipt;
    }

    /**
     * An int, so an absent value reads as 0, as in ScanDetailInfo.
     */
    public int getBillingRules() {
        return billingRules;
    }

    public int getSettleWeightBasis() {
        return settleWeightBasis;
    }

    /**
     * Both weights are kg strings; parse them before arithmetic and handle null.
     */
    public String getUnloadingWeight() {
        return unloadingWeight;
    }

    public String getLoadingWeight() {
        return loadingWeight;
    }

    public String getSettleCenterName() {
        return settleCenterName;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }
}
