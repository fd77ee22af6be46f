package driver.bd.cn.entity.response;

import driver.bd.cn.entity.BaseResponse;

/**
 * Response wrapper whose payload is the driver's QR code picture as a base64 string, null until set.
 */
public class DriverQrDataResponse extends BaseResponse {

    /**
     * Decode with ImageUtil.base64ToBitMap, which also strips a data: prefix.
     */
    private String data;

    public String getData() {
        return data;
    }
}
