package driver.bd.cn.model;

/**
 * Fetches the position information of one driver.
 */
public interface IDriverPositonModel {

    void getPositionInfo(String driverId);
}
