/*
 * Extends BaseResponse with a data payload that is a list of BindCarInfo entries, exposed through
 * a plain getter and setter.
 */
package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;
import driver.bd.cn.entity.dto.BindCarInfo;

import java.util.List;

public class BindCarInfoResponse extends BaseResponse {

    private List<BindCarInfo> data;
    public List<BindCarInfo> getData() {
        return data;
    }

    public void setData(List<BindCarInfo> data) {
        this.data = data;
    }
}
