package driver.bd.cn.model;

public interface IBillModel {

    /**
     * Page-based listing filtered by driver line status and start time.
     */
    void getBillList(String driverLineStatus, int page, int limitNumber, String startTime);
}
