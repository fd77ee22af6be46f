/*
 * Extends BaseResponse with one ScanDetailInfo object as its data payload, set and read through
 * plain accessors.
 */
package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;
import driver.bd.cn.entity.dto.ScanDetailInfo;

public class LineQrCodeIdResponse extends BaseResponse {

    private ScanDetailInfo data;

    public void setData(ScanDetailInfo data) {
        this.data = data;
    }

    public ScanDetailInfo getData() {
        return data;
    }
}
