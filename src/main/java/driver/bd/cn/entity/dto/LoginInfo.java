/*
 * Pairs the CarInfo and the DriverInfo of a login in one serializable holder; each field stays
 * null until its setter is called.
 */
package driver.bd.cn.entity.dto;

import java.io.Serializable;

public class LoginInfo implements Serializable {

    private CarInfo car;
    private DriverInfo driver;

    public void setCar(CarInfo car) {
        this.car = car;
    }

    public void setDriver(DriverInfo driver) {
        this.driver = driver;
    }

    public CarInfo getCar() {
        return car;
    }

    public DriverInfo getDriver() {
        return driver;
    }
}
