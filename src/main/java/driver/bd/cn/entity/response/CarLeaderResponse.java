/*
 * Extends BaseResponse with a data payload that is a list of CarLeaderInfo entries, exposed
 * through a plain getter and setter.
 */
package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;
import driver.bd.cn.entity.dto.CarLeaderInfo;

import java.util.List;

public class CarLeaderResponse extends BaseResponse {

    private List<CarLeaderInfo> data;

    public void setData(List<CarLeaderInfo> data) {
        this.data = data;
    }

    public List<CarLeaderInfo> getData() {
        return data;
    }
}
