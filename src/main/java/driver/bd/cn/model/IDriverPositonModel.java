package driver.bd.cn.model;

/**
 * Fetches the driver's track for one waybill.
 */
public interface IDriverPositonModel {

    void getPositionInfo(String waybillNo);
}
