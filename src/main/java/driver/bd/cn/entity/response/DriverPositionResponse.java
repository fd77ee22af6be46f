/*
 * Extends BaseResponse with a data payload that is a list of DriverPositionInfo entries, exposed
 * through a plain getter and setter.
 */
package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;
import driver.bd.cn.entity.dto.DriverPositionInfo;

import java.util.List;

public class DriverPositionResponse extends BaseResponse {

    private List<DriverPositionInfo> data;

    public void setData(List<DriverPositionInfo> data) {
        this.data = data;
    }

    public List<DriverPositionInfo> getData() {
        return data;
    }
}
