package driver.bd.cn.entity.request;

/**
 * Attaches the delivery note (发货单) picture to a waybill.
 */
public class UploadInvoiceRequest {

    private String waybillNumber;//运单号
    private String loadPic;//发货单图片

    /**
     * loadPic here is the delivery note picture, not the loading photo of RequestAcceptOrder.
     */
    public UploadInvoiceRequest(String waybillNumber, String loadPic) {
        this.waybillNumber = waybillNumber;
        this.loadPic = loadPic;
    }
}
