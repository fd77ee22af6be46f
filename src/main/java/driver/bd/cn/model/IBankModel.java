package driver.bd.cn.model;

/**
 * Reads and removes the bank card bound to the current account.
 */
public interface IBankModel {

    void queryBankInfo(String token);

    /**
     * Argument order is account, card number, then phone; WalletFragment passes phone, card number
     * and bank phone.
     */
    void deletBankCard(String bankAcct, String cardNbr, String phone);
}
