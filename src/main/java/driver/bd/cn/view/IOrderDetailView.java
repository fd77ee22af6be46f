/*
 * Callbacks for a waybill detail screen: the loaded detail, operation results, photo outcomes,
 * picture and invoice uploads, and bill uploads. Failures arrive as message strings.
 */
package driver.bd.cn.view;

import driver.bd.cn.entity.dto.WallBillDetailInfo;

/**
 * Waybill detail and its depart, arrive and upload actions.
 */
public interface IOrderDetailView {

    void getOrderDetailSuccess(WallBillDetailInfo info);

    void operaFail(String erro);

    void opreaBillSuccess();

    void photoSuccess(String path);

    void photoFail(String msg);

    void photoCancel();

    void upLoadPicSuccess(String picUrl);

    void ouploadInvoiceSucces();

    void ouploadInvoiceSucces2();

    void intransitWaybill();

    void uploadBillSuccess();

    void uploadBillSuccess2();
}
