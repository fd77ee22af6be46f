package driver.bd.cn.entity.request;

/**
 * Depart (step 1) or arrive (step 2) for a waybill or its whole batch; costAmount carries the weight in kg.
 */
public class BatchOperaRequest {

    private String waybillNumber;//运单号
    private String batchNumber;//批次号
    private String mobileNumber;//司机手机号
    private double longitude;//经度
    private double latitude;//纬度
    private int step;//1 发车, 2 到达
    private String costAmount;//装/卸货重量(kg)

    /**
     * The order is longitude, then latitude, and swapping them still compiles. Only step 1 and
     * step 2 are defined. costAmount is a weight in kg, not money.
     */
    public BatchOperaRequest(String waybillNumber, String batchNumber, String phone, double longitude, double latitude, int step, String costAmount) {
        this.waybillNumber = waybillNumber;
        this.batchNumber = batchNumber;
        this.mobileNumber = phone;
        this.longitude = longitude;
        this.latitude = latitude;
        this.step = step;
        this.costAmount = costAmount;
    }
}
