package driver.bd.cn.view;

import driver.bd.cn.entity.dto.DriverInfo;

/**
 * The driver's profile on the mine tab.
 */
public interface IPersionView {

    /**
     * Receives the driver's profile for the mine tab.
     */
    void getDriverInfoSuccess(DriverInfo driverInfo);

    void requestFail(String erro);
}
