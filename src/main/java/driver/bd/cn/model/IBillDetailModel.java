package driver.bd.cn.model;

import android.content.Intent;

import driver.bd.cn.entity.request.RequestReportStatus;

/**
 * Loads bill detail and handles photos, invoices, status reports and waybill events.
 */
public interface IBillDetailModel {

    void getBillDetaillInfo(String billId);

    void uploadInvoice(String path, String billNumber);

    void getIntransitWaybill(String billId);

    /**
     * Two report variants share one request type; callers pick the one whose server handling they
     * need.
     */
    void upLoadBill(RequestReportStatus report);
    void upLoadBill2(RequestReportStatus report);
    void takePhoto(int type);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void upLoadPic(String imgFile);

    /**
     * Carries the event type, coordinates and address of the waybill operation.
     */
    void operaWayBill(String way_bill_id,String billType,String imgUrl,
                      int eventType,double longitude,double latitude,String addr);

    void uploadInvoice2(String s, String filesUploadUrl);
}
