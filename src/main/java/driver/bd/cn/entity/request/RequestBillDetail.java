/*
 * Wraps the single waybill number that a detail request is sent with.
 */
package driver.bd.cn.entity.request;

/**
 * Names one waybill.
 */
public class RequestBillDetail {

    private String waybillNumber;//运单号

    public RequestBillDetail(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }
}
