package driver.bd.cn.view;

/**
 * Change or set the password.
 */
public interface IModifyPwdView {

    /**
     * One success callback serves both changing and setting the password.
     */
    void opreaSuccess();

    void opreaFail(String msg);
}
