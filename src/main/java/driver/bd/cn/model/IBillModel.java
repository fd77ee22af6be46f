package driver.bd.cn.model;

public interface IBillModel {

    /**
     * Page-based listing of one driver's bills from a start time.
     */
    void getBillList(String mobileNumber, int pageNum, int pageSize, String startTime);
}
