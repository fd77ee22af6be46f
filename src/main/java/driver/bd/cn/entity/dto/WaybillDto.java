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

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }

    public String getSendProvince() {
        return sendProvince;
    }

    public void setSendProvince(String sendProvince) {
        this.sendProvince = sendProvince;
    }

    public String getSendCity() {
        return sendCity;
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public String getSendArea() {
        return sendArea;
    }

    public void setSendArea(String sendArea) {
        this.sendArea = sendArea;
    }

    public String getReceiveProvince() {
        return receiveProvince;
    }

    public void setReceiveProvince(String receiveProvince) {
        this.receiveProvince = receiveProvince;
    }

    public String getReceiveCity() {
        return receiveCity;
    }

    public void setReceiveCity(String receiveCity) {
        this.receiveCity = receiveCity;
    }

    public String getReceiveArea() {
        return receiveArea;
    }

    public void setReceiveArea(String receiveArea) {
        this.receiveArea = receiveArea;
    }

    public String getHasReceipt() {
        return hasReceipt;
    }

    public void setHasReceipt(String hasReceipt) {
        this.hasReceipt = hasReceipt;
    }

    public String getIsReceipt() {
        return isReceipt;
    }

    public void setIsReceipt(String isReceipt) {
        this.isReceipt = isReceipt;
    }

    public int getBillingRules() {
        return billingRules;
    }

    public void setBillingRules(int billingRules) {
        this.billingRules = billingRules;
    }

    public int getSettleWeightBasis() {
        return settleWeightBasis;
    }

    public void setSettleWeightBasis(int settleWeightBasis) {
        this.settleWeightBasis = settleWeightBasis;
    }

    public String getUnloadingWeight() {
        return unloadingWeight;
    }

    public void setUnloadingWeight(String unloadingWeight) {
        this.unloadingWeight = unloadingWeight;
    }

    public String getLoadingWeight() {
        return loadingWeight;
    }

    public void setLoadingWeight(String loadingWeight) {
        this.loadingWeight = loadingWeight;
    }

    public String getSettleCenterName() {
        return settleCenterName;
    }

    public void setSettleCenterName(String settleCenterName) {
        this.settleCenterName = settleCenterName;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }
}
