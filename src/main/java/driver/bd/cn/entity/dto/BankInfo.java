package driver.bd.cn.entity.dto;

/**
 * A bound bank card as the server lists it.
 */
public class BankInfo {

    /**
     * 银行名称
     */
    private String bankName;
    /**
     * 银行卡号
     */
    private String bankNumber;
    /**
     * 持卡司机手机号
     */
    private String phone;
    /**
     * 银行预留手机号
     */
    private String bankPhone;

    public String getBankName() {
        return bankName;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * This is the number the bank holds. getPhone is the driver's own, and the two can differ.
     */
    public String getBankPhone() {
        return bankPhone;
    }
}
