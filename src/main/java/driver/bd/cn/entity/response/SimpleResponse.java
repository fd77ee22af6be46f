package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;

/**
 * Response wrapper whose payload is a plain string (a token, a picture URL), null until set.
 */
public class SimpleResponse extends BaseResponse {

    /**
     * What this string means depends on the call that returned it.
     */
    private String data;

    public String getData() {
        return data;
    }
}
