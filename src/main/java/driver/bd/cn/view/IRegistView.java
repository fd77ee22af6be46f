package driver.bd.cn.view;

import driver.bd.cn.entity.dto.LoginInfo;

/**
 * Register, or reset the password, with an SMS code.
 */
public interface IRegistView {

    void getVertifyCodeSuccess();

    /**
     * flag 10002 已保存登录, 10001 未保存
     */
    void registSuccess(int flag, LoginInfo userInfo);

    /**
     * Failures carry only a message, with no numeric code.
     */
    void error(String erro);
}
