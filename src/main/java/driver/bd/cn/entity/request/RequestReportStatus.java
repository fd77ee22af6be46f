package driver.bd.cn.entity.request;

/**
 * Reports on a waybill: a receipt (上传回单) or an abnormal report; imagePath joins URLs with "@-@".
 */
public class RequestReportStatus {

    private String mobileNumber;//手机号
    private String waybillNumber;//运单号
    private String status;//上报类型
    private String remarks;//备注
    private String imagePath;//图片地址

    public RequestReportStatus(String mobileNumber, String waybillNumber, String status, String remarks, String imagePath) {
        this.mobileNumber = mobileNumber;
        this.waybillNumber = waybillNumber;
        this.status = status;
        this.remarks = remarks;
        // Several pictures join into one string, e.g. "a.jpg@-@b.jpg". A single picture has no
        // separator.
        this.imagePath = imagePath;
    }
}
