package driver.bd.cn.view;

/**
 * Main screen: signing the contract.
 */
public interface IMainView {

    /**
     * Takes no arguments; any failure arrives through fail instead.
     */
    void singDriverContact();

    void fail(String msg);
}
