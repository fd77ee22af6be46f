package driver.bd.cn.entity.request;

/**
 * Asks one page of the driver's bills of a month.
 */
public class RequestBillList {

    private String mobileNumber;//手机号
    private int pageNum;//页码
    private int pageSize;//每页条数
    /**
     * A month in yyyy-MM form, seven characters, not a full date with a day.
     */
    private String startTime;//月份(yyyy-MM)

    public RequestBillList(String mobileNumber, int pageNum, int pageSize, String startTime) {
        this.mobileNumber = mobileNumber;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.startTime = startTime;
    }
}
