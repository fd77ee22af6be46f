/*
 * Extends BaseResponse with one WallBillDetailInfo object as its data payload, set and read
 * through plain accessors.
 */
package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;
import driver.bd.cn.entity.dto.WallBillDetailInfo;

public class OrderDetailResponse extends BaseResponse {

    private WallBillDetailInfo data;

    public void setData(WallBillDetailInfo data) {
        this.data = data;
    }

    public WallBillDetailInfo getData() {
        return data;
    }
}
