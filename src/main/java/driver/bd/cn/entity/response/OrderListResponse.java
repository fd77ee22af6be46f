/*
 * Extends BaseResponse with one TotalBillDto object as its data payload, set and read through
 * plain accessors.
 */
package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;
import driver.bd.cn.entity.dto.TotalBillDto;

public class OrderListResponse extends BaseResponse {

    private TotalBillDto data;

    public TotalBillDto getData() {
        return data;
    }

    public void setData(TotalBillDto data) {
        this.data = data;
    }
}
