package driver.bd.cn.entity.dto;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A line's detail as read from its QR code; amounts and weights kept as strings as received.
 */
public class ScanDetailInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 计费规则(0 一口价, 1 按重量, 2 现付/到付/尾款)
     */
    private int billingRules;
    /**
     * 结算重量依据
     */
    private int settleWeightBasis;
    /**
     * 是否显示运费(0 显示, 1 不显示)
     */
    private String isShowMoney;
    /**
     * 现付
     */
    private String spotAmount;
    /**
     * 到付
     */
    private String arriveAmount;
    /**
     * 尾款
     */
    private String restAmount;
    /**
     * 默认运费(单价)
     */
    private String defaultMoney;
    /**
     * 默认重量(kg)
     */
    private String defaultWeight;
    /**
     * 项目名称
     */
    private String projectName;
    /**
     * 发布时间
     */
    private String createTime;
    /**
     * 线路名称
     */
    private String lineName;
    /**
     * 单位
     */
    private String unit;
    /**
     * 发货市
     */
    private String scity;
    /**
     * 发货区
     */
    private String sdistrict;
    /**
     * 收货市
     */
    private String rcity;
    /**
     * 收货区
     */
    private String rdistrict;
    /**
     * 货物类型
     */
    private String cargoType;
    /**
     * 货物名称
     */
    private String cargoName;
    /**
     * 体积
     */
    private BigDecimal volume;
    /**
     * 数量
     */
    private BigDecimal quantity;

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

    public String getIsShowMoney() {
        return isShowMoney;
    }

    public void setIsShowMoney(String isShowMoney) {
        this.isShowMoney = isShowMoney;
    }

    public String getSpotAmount() {
        return spotAmount;
    }

    public void setSpotAmount(String spotAmount) {
        this.spotAmount = spotAmount;
    }

    public String getArriveAmount() {
        return arriveAmount;
    }

    public void setArriveAmount(String arriveAmount) {
        this.arriveAmount = arriveAmount;
    }

    public String getRestAmount() {
        return restAmount;
    }

    public void setRestAmount(String restAmount) {
        this.restAmount = restAmount;
    }

    public String getDefaultMoney() {
        return defaultMoney;
    }

    public void setDefaultMoney(String defaultMoney) {
        this.defaultMoney = defaultMoney;
    }

    public String getDefaultWeight() {
        return defaultWeight;
    }

    public void setDefaultWeight(String defaultWeight) {
        this.defaultWeight = defaultWeight;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getScity() {
        return scity;
    }

    public void setScity(String scity) {
        this.scity = scity;
    }

    public String getSdistrict() {
        return sdistrict;
    }

    public void setSdistrict(String sdistrict) {
        this.sdistrict = sdistrict;
    }

    public String getRcity() {
        return rcity;
    }

    public void setRcity(String rcity) {
        this.rcity = rcity;
    }

    public String getRdistrict() {
        return rdistrict;
    }

    public void setRdistrict(String rdistrict) {
        this.rdistrict = rdistrict;
    }

    public String getCargoType() {
        return cargoType;
    }

    public void setCargoType(String cargoType) {
        this.cargoType = cargoType;
    }

    public String getCargoName() {
        return cargoName;
    }

    public void setCargoName(String cargoName) {
        this.cargoName = cargoName;
    }

    public BigDecimal getVolume() {
        return volume;
    }

    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }
}
