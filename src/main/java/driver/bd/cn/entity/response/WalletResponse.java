/*
 * Extends BaseResponse with one WalletInfo object as its data payload, set and read through plain
 * accessors.
 */
package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;
import driver.bd.cn.entity.dto.WalletInfo;

public class WalletResponse extends BaseResponse {

    private WalletInfo data;

    public void setData(WalletInfo data) {
        this.data = data;
    }

    public WalletInfo getData() {
        return data;
    }
}
