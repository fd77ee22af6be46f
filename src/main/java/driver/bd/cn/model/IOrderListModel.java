package driver.bd.cn.model;

import android.content.Intent;

import driver.bd.cn.entity.request.RequestMainOrder;
import driver.bd.cn.entity.request.RequestReportStatus;

/**
 * Lists orders and handles batch operations, invoices and photo-based reports.
 */
public interface IOrderListModel {

    void getOrderList(RequestMainOrder order);

    void uploadInvoice(String path, String imgUrl);

    /**
     * picUrl is an int although the name suggests a URL; pass it as the implementation expects.
     */
    void operaBatch(String id, String returnStatus, String remark, int picUrl,
                    String reportAddress, double reportLongitude, double reportlatitude);

    void getIntransitWaybill(String id);

    void upLoadBill(RequestReportStatus report);

    void takePhoto(int type);

    /**
     * Forward the host's onActivityResult so that takePhoto results reach the upload step.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void upLoadPic(String imgFile);

}
