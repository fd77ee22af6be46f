package driver.bd.cn.entity.request;

/**
 * Asks one page of a customer's lines.
 */
public class RequestLineList {

    private String customerId;//客户 id
    private String lineName;//线路名称
    private int pageNum;//页码
    private int pageSize;//每页条数

    /**
     * lineName filters the list. pageNum and pageSize pick the page, as in the other paged
     * requests.
     */
    public RequestLineList(String customerId, String lineName, int pageNum, int pageSize) {
        this.customerId = customerId;
        this.lineName = lineName;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
