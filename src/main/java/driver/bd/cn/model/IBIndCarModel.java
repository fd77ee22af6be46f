package driver.bd.cn.model;

/**
 * Looks up the car bound to a driver's phone.
 */
public interface IBIndCarModel {

    void getBindCarInfo(String phone);
}
