/*
 * Extends BaseResponse with a data payload that is a list of MsgInfo entries, exposed through a
 * plain getter and setter.
 */
package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;
import driver.bd.cn.entity.dto.MsgInfo;

import java.util.List;

public class MsgInfoResponse extends BaseResponse {

    private List<MsgInfo> data;

    public void setData(List<MsgInfo> data) {
        this.data = data;
    }

    public List<MsgInfo> getData() {
        return data;
    }
}
