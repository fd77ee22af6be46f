/*
 * Queries the QR code of the driver with this phone.
 */
package driver.bd.cn.model;

public interface IMyQrModel {

    void queryDriverQR(String phone);
}
