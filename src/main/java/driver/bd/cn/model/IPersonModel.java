/*
 * Queries the driver record for the driver with this phone.
 */
package driver.bd.cn.model;

public interface IPersonModel {

    void queryDriver(String phone);
}
