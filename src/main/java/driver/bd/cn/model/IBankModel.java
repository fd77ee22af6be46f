/*
 * Looks up the driver's bound bank card by token and unbinds a card.
 */
package driver.bd.cn.model;

public interface IBankModel {

    void queryBankInfo(String token);

    void deletBankCard(String ownerPhone, String bankNumber, String bindPhone);
}
