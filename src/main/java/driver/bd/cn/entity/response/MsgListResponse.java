/*
 * Extends BaseResponse with one TotalMsgInfo object as its data payload, set and read through
 * plain accessors.
 */
package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;
import driver.bd.cn.entity.dto.TotalMsgInfo;

public class MsgListResponse extends BaseResponse {

    private TotalMsgInfo data;

    public TotalMsgInfo getData() {
        return data;
    }

    public void setData(TotalMsgInfo data) {
        this.data = data;
    }
}
