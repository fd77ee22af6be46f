package driver.bd.cn.entity.request;

/**
 * Asks one page of the driver's orders; step is the tab (1 all, 2 to depart, 3 to arrive, 4 done).
 */
public class RequestMainOrder {

    private String mobileNumber;//手机号
    private int step;//状态页签
    private int pageNum;//页码
    private int pageSize;//每页条数

    /**
     * step is an int tab code from 1 to 4, unlike the string codes that other requests use.
     */
    public RequestMainOrder(String mobileNumber, int step, int pageNum, int pageSize) {
        this.mobileNumber = mobileNumber;
        this.step = step;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
