/*
 * Submits the assembled request object that binds a bank card.
 */
package driver.bd.cn.model;

import driver.bd.cn.entity.request.RequeBindBank;

public interface IBankStepThreeModel {

    void bindBankCard(RequeBindBank bind);
}
