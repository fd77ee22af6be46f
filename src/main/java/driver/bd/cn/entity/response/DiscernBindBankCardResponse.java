package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;

/**
 * Response wrapper of the card-number lookup; its payload names the card's bank, null until set.
 */
public class DiscernBindBankCardResponse extends BaseResponse {

    /**
     * Null when the answer has no data key.
     */
    private BankData data;

    public BankData getData() {
        return data;
    }

    public static class BankData {

        /**
         * 银行名称
         */
        private String bankName;
        /**
         * 银行编码
         */
        private String bankCode;
        /**
         * 是否可用(1 可用)
         */
        private int enableDisable;

        public String getBankName() {
            return bankName;
        }

        public String getBankCode() {
            return bankCode;
        }

        /**
         * 1 means usable. An absent field reads as 0 under Gson, so 0 must count as not usable.
         */
        public int getEnableDisable() {
            return enableDisable;
        }
    }
}
