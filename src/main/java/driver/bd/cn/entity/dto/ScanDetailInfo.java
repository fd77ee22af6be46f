/*
 * Read-only, Serializable detail of a line read from its QR code: the billing rule and
 * settlement-weight basis as ints, the display flag, amounts, default price and weight, names and
 * places as strings, and volume and quantity as BigDecimal. Fields have only getters, so they are
 * filled by deserialization or reflection.
 */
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

    /**
     * An int, so a missing value reads as 0, the same as the fixed-price rule; this field alone
     * cannot tell an absent rule from rule 0.
     */
    public int getBillingRules() {
        return billingRules;
    }

    /**
     * A missing value also reads as 0, as with billingRules.
     */
    public int getSettleWeightBasis() {
        return settleWeightBasis;
    }

    /**
     * "0" shows the freight and "1" hides it; a null value matches neither.
     */
    public String getIsShowMoney() {
        return isShowMoney;
    }

    /**
     * Spot, arrive and rest amounts are the parts named by billing rule 2; they are strings, so
     * summing them needs parsing.
     */
    public String getSpotAmount() {
        return spotAmount;
    }

    public String getArriveAmount() {
        return arriveAmount;
    }

    public String getRestAmount() {
        return restAmount;
    }

    public String getDefaultMoney() {
        return defaultMoney;
    }

    public String getDefaultWeight() {
        return defaultWeight;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLineName() {
        return lineName;
    }

    public String getUnit() {
        return unit;
    }

    public String getScity() {
        return scity;
    }

    public String getSdistrict() {
        return sdistrict;
    }

    public String getRcity() {
        return rcity;
    }

    public String getRdistrict() {
        return rdistrict;
    }

    public String getCargoType() {
        return cargoType;
    }

    public String getCargoName() {
        return cargoName;
    }

    /**
     * BigDecimal equals also compares scale, so 1.0 and 1.00 are unequal; use compareTo for value
     * checks.
     */
    public BigDecimal getVolume() {
        return volume;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }
}
