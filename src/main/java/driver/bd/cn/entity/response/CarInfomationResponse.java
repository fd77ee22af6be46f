/*
 * Extends BaseResponse with a single CarInfomationInfo object as its data payload, set and read
 * through plain accessors.
 */
package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;
import driver.bd.cn.entity.dto.CarInfomationInfo;

public class CarInfomationResponse extends BaseResponse {

    private CarInfomationInfo data;

    public void setData(CarInfomationInfo data) {
        this.data = data;
    }

    public CarInfomationInfo getData() {
        return data;
    }
}
