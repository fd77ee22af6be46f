package driver.bd.cn.entity.request;

/**
 * Asks one page of the driver's messages.
 */
public class RequestMsgList {

    private String mobileNumber;//手机号
    private int pageNum;//页码
    private int pageSize;//每页条数

    /**
     * Paged like RequestMainOrder, but without a status tab.
     */
    public RequestMsgList(String mobileNumber, int pageNum, int pageSize) {
        this.mobileNumber = mobileNumber;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
