package driver.bd.cn.model;

/**
 * First step of card binding: looks up the bank of a card number.
 */
public interface IBankStepOneModel {

    void discernBindBankCard(String bankNumber);
}
