package driver.bd.cn.view;

import driver.bd.cn.entity.dto.BankInfo;

/**
 * Bank card tab and manager: the driver's card and its unbinding.
 */
public interface IBankView {

    void queryBankInfoSuccess(BankInfo bankInfo);

    /**
     * Unlike most views here, failures carry a numeric code with the message.
     */
    void fail(int code, String msg);

    void deletCardSuccess();
}
