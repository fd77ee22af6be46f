package driver.bd.cn.view;

/**
 * Settings: log out.
 */
public interface ISettingView {

    /**
     * Called after logging out succeeds; failures go to fail.
     */
    void loginOutSuccess();

    void fail(String msg);
}
