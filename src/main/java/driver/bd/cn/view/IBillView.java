package driver.bd.cn.view;

import driver.bd.cn.entity.response.BillListResponse;

/**
 * My bills of a month.
 */
public interface IBillView {

    void getBillListSuccess(BillListResponse.BillData data);

    /**
     * Failures carry a numeric code as well as the message.
     */
    void requestFail(int erroCode, String erro);
}
