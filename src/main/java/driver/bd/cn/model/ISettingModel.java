package driver.bd.cn.model;

/**
 * Logs out the given id.
 */
public interface ISettingModel {

    void loginOut(String id);
}
