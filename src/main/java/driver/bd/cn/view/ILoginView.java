package driver.bd.cn.view;

import driver.bd.cn.entity.dto.LoginInfo;

/**
 * Log in by password or SMS code.
 */
public interface ILoginView {

    /**
     * flag 10002 登录成功
     */
    void loginSuccess(int flag, LoginInfo info);

    void loginFail(String msg);

    /**
     * Called when the SMS login code has been sent.
     */
    void getLoginCodeSuccess();
}
