package driver.bd.cn.entity.dto;

/**
 * One goods line of a waybill; weight in kg, all values kept as strings as received.
 */
public class BillGoodsInfo {

    private String goodsName;//货物名称
    private String goodsNum;//件数
    private String goodsWeight;//重量(kg)
    private String goodsVolume;//体积

    public String getGoodsName() {
        return goodsName;
    }

    /**
     * These values are strings, so convert before summing or comparing: as text, "10" sorts before
     * "9".
     */
    public String getGoodsNum() {
        return goodsNum;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public String getGoodsVolume() {
        return goodsVolume;
    }
}
