/*
 * Extends BaseResponse with one LoginInfo object as its data payload, set and read through plain
 * accessors.
 */
package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;
import driver.bd.cn.entity.dto.LoginInfo;

public class LoginResponse extends BaseResponse {

    private LoginInfo data;

    public void setData(LoginInfo data) {
        this.data = data;
    }

    public LoginInfo getData() {
        return data;
    }
}
