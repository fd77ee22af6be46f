package driver.bd.cn.entity;

/**
 * Common reply body {code, msg}; the *Response subclasses add data.
 */
public class BaseResponse {

    /**
     * 状态码(200 成功)
     */
    private int code;
    /**
     * 提示信息
     */
    private String msg;

    /**
     * There are no setters, so these fields are filled only by deserialization.
     */
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
