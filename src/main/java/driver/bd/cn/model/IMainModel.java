package driver.bd.cn.model;

/**
 * Signs in the driver identified by userId.
 */
public interface IMainModel {

    void signDriver(String userId);
}
