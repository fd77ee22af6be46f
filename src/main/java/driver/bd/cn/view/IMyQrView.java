package driver.bd.cn.view;

/**
 * The driver's QR code.
 */
public interface IMyQrView {

    /**
     * data 为 base64 图片
     */
    void getDriverQRSuccess(String data);

    /**
     * Failures carry only a message, with no numeric code.
     */
    void requestFail(String msg);
}
