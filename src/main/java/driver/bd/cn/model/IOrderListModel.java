/*
 * Order list actions: fetching orders, operating on a batch with a step, cost amount and position,
 * loading an in-transit waybill, uploading invoices, reporting status, and the photo capture and
 * upload path.
 */
package driver.bd.cn.model;

import android.content.Intent;

import driver.bd.cn.entity.request.RequestMainOrder;
import driver.bd.cn.entity.request.RequestReportStatus;

public interface IOrderListModel {

    void getOrderList(RequestMainOrder order);

    void uploadInvoice(String waybillNumber, String loadPic);

    /**
     * costAmount comes before longitude and latitude in this parameter list.
     */
    void operaBatch(String phone, String batchNumber, String wallBillNumber, int step,
                    String costAmount, double longitude, double latitude);

    void getIntransitWaybill(String id);

    void upLoadBill(RequestReportStatus report);

    void takePhoto(int type);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void upLoadPic(String imgFile);

}
