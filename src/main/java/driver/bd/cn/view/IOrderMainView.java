/*
 * Callbacks for an order list screen: loaded waybill lists, operation results with error codes,
 * photo outcomes, and picture, invoice and bill uploads.
 */
package driver.bd.cn.view;

import java.util.List;

import driver.bd.cn.entity.dto.CaravanWaybillDto;

/**
 * Order list by status and its depart, arrive and upload actions.
 */
public interface IOrderMainView {

    void getOrderListSuccess(List<CaravanWaybillDto> data);

    /**
     * Carries the same list together with an accompanying message string.
     */
    void getOrderListSuccess(List<CaravanWaybillDto> data, String message);

    void getOrderListFail(String erro);

    void operaFail(int erroCode, String messgae);

    void opreaSucces();

    void photoSuccess(String path);

    void photoFail(String msg);

    void photoCancel();

    void upLoadPicSuccess(String picUrl);

    void ouploadInvoiceSucces();

    void intransitWaybill();

    void uploadBillSuccess();
}
