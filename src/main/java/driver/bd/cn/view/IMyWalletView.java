package driver.bd.cn.view;

import driver.bd.cn.entity.dto.WalletInfo;

/**
 * Wallet totals on the home screen.
 */
public interface IMyWalletView {

    /**
     * Receives the wallet totals shown on the home screen.
     */
    void getAmountSuccess(WalletInfo walletInfo);

    void fail(String erro);
}
