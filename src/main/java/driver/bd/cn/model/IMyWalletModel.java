/*
 * Fetches the wallet amount for the driver with this phone.
 */
package driver.bd.cn.model;

public interface IMyWalletModel {

    void getAmount(String phone);
}
