package driver.bd.cn.model;

/**
 * Signs the contract of the driver with this phone.
 */
public interface IMainModel {

    void signDriver(String phone);
}
