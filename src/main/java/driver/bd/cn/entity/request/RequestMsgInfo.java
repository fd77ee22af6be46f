package driver.bd.cn.entity.request;

/**
 * Names one record by id.
 */
public class RequestMsgInfo {

    private String id;

    /**
     * The id alone is sent. No phone number goes with it.
     */
    public RequestMsgInfo(String id) {
        this.id = id;
    }
}
