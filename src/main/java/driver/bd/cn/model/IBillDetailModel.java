/*
 * Waybill detail actions: loading a bill and its in-transit waybill, uploading invoices, reporting
 * status, and sending one waybill step with position and cost amount.
 */
package driver.bd.cn.model;

import android.content.Intent;

import driver.bd.cn.entity.request.RequestReportStatus;

public interface IBillDetailModel {

    void getBillDetaillInfo(String billId);

    void uploadInvoice(String waybillNumber, String loadPic);

    void getIntransitWaybill(String billId);

    void upLoadBill(RequestReportStatus report);
    void upLoadBill2(RequestReportStatus report);
    /**
     * takePhoto, onActivityResult and upLoadPic form the photo path: capture by type, take the
     * forwarded result, then upload the file.
     */
    void takePhoto(int type);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void upLoadPic(String imgFile);

    /**
     * Carries the step, coordinates and weight of the waybill operation.
     */
    void operaWayBill(String phone,String batchNumber,String waybillNumber,
                      int step,double longitude,double latitude,String costAmount);

    void uploadInvoice2(String waybillNumber, String loadPic);
}
