/*
 * Extends BaseResponse with one CarOcrTypeInfo object as its data payload, set and read through
 * plain accessors.
 */
package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;
import driver.bd.cn.entity.dto.CarOcrTypeInfo;

public class CarOcrTypeResponse extends BaseResponse {

    private CarOcrTypeInfo data;

    public void setData(CarOcrTypeInfo data) {
        this.data = data;
    }

    public CarOcrTypeInfo getData() {
        return data;
    }
}
