/*
 * Logs in by code or by password, and requests a login code for a phone.
 */
package driver.bd.cn.model;

public interface ILoginModel {

    void loginByCode(String phone, String code);

    void loginByPwd(String phone, String password);

    void getLoginCode(String phone);
}
