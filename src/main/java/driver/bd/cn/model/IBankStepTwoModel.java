/*
 * Checks the four card-binding parameters and requests a code for a phone.
 */
package driver.bd.cn.model;

import driver.bd.cn.entity.request.RequestFourParamsCheck;

public interface IBankStepTwoModel {

    void fourParamsCheck(RequestFourParamsCheck check);

    void getCode(String phone);
}
