package driver.bd.cn.model;

/**
 * Paged line lookup for a customer, optionally by line name.
 */
public interface IScanLinelModel {
    void getCustomerId(String customerId,String lineName, int pageNum, int pageSize);
}
