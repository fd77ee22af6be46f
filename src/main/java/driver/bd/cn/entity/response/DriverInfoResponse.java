/*
 * Extends BaseResponse with one DriverInfo object as its data payload, set and read through plain
 * accessors.
 */
package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;
import driver.bd.cn.entity.dto.DriverInfo;

public class DriverInfoResponse extends BaseResponse {

    private DriverInfo data;

    public void setData(DriverInfo data) {
        this.data = data;
    }

    public DriverInfo getData() {
        return data;
    }
}
