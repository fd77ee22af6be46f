/*
 * Holds a wallet summary: total revenue, the amount available to withdraw and the amount being
 * withdrawn. Each value is a string exactly as received. Plain getter/setter pairs, with no
 * arithmetic or consistency check among the three.
 */
package driver.bd.cn.entity.dto;

public class WalletInfo {

    /**
     * 总收益
     */
    private String totalRevenue;
    /**
     * 可提现
     */
    private String forWithdrawal;
    /**
     * 提现中
     */
    private String withdrawals;

    public String getTotalRevenue() {
        return totalRevenue;
    }

    public void setTotalRevenue(String totalRevenue) {
        this.totalRevenue = totalRevenue;
    }

    public String getForWithdrawal() {
        return forWithdrawal;
    }

    public void setForWithdrawal(String forWithdrawal) {
        this.forWithdrawal = forWithdrawal;
    }

    public String getWithdrawals() {
        return withdrawals;
    }

    public void setWithdrawals(String withdrawals) {
        this.withdrawals = withdrawals;
    }

}
