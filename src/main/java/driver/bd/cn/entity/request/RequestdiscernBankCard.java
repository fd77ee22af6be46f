package driver.bd.cn.entity.request;

/**
 * Asks which bank a card number belongs to.
 */
public class RequestdiscernBankCard {

    private String bankNumber;//银行卡号

    /**
     * Only the card number is sent. No phone or name goes with it.
     */
    public RequestdiscernBankCard(String bankNumber) {
        this.bankNumber = bankNumber;
    }
}
