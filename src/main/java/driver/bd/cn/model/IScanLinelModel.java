package driver.bd.cn.model;

/**
 * Paged customer lookup for a line and driver.
 */
public interface IScanLinelModel {
    void getCustomerId(String line_id,String driver_id, int pageNumber, int pageSize);
}
