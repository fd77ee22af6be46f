package driver.bd.cn.view;

/**
 * Bind a card, step one: the card number's bank.
 */
public interface IBankStepOneView {

    /**
     * Called with the bank name and code found for the card number.
     */
    void discernBindBankCardSuccess(String bankName, String bankCode);

    void fail(String msg);
}
