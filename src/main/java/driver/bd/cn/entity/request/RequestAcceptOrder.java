/*
 * Request body for accepting an order on a line; callers fill it through setters, and every field
 * starts null, so any field left unset is sent as null or left out, depending on the serializer.
 * There are no getters, so only reflection, as a serializer uses, reads the values back.
 */
package driver.bd.cn.entity.request;

/**
 * Accepts an order on a line; weights in kg.
 */
public class RequestAcceptOrder {

    private String id;//线路 id
    private String driverName;//司机姓名
    private String driverIdCard;//司机身份证号
    private String carNumber;//车牌号
    private String weight;//货物重量(kg)
    private String loadingWeight;//装货重量(kg)
    private String quantity;//数量
    private String volume;//体积
    /**
     * Unit price and total freight are separate strings; nothing here derives one from the other,
     * so the caller keeps them consistent.
     */
    private String unitPrice;//单价
    private String totalFreightAmount;//总运费
    private String loadPic;//装货照片

    public void setId(String id) {
        this.id = id;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverIdCard(String driverIdCard) {
        this.driverIdCard = driverIdCard;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setLoadingWeight(String loadingWeight) {
        this.loadingWeight = loadingWeight;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setTotalFreightAmount(String totalFreightAmount) {
        this.totalFreightAmount = totalFreightAmount;
    }

    public void setLoadPic(String loadPic) {
        this.loadPic = loadPic;
    }
}
