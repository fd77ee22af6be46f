package driver.bd.cn.model;

/**
 * Paged message list for a driver.
 */
public interface IMsgModel {

    void getMsgList(String driverId, int pageNumber, int pageSize);
}
