package driver.bd.cn.entity.dto;

/**
 * A message to the driver; state "0" means unread.
 */
public class MsgInfo {

    private String id;
    /**
     * 消息内容
     */
    private String msg;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 状态(0 未读, 1 已读)
     */
    private String state;

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * This is a string: "0" is unread and "1" is read. Other values are not listed.
     */
    public String getState() {
        return state;
    }
}
