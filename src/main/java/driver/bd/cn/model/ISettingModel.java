package driver.bd.cn.model;

/**
 * Logs out the driver with this phone.
 */
public interface ISettingModel {

    void loginOut(String phone);
}
