/*
 * Requests a code for a phone, and registers that phone with a code and a password.
 */
package driver.bd.cn.model;

public interface IRegistModel {

    void getVertifyCode(String phone);

    void registPhone(String phone, String code, String password);
}
