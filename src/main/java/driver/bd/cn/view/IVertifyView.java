package driver.bd.cn.view;

import driver.bd.cn.entity.dto.CarInfomationInfo;
import driver.bd.cn.entity.dto.DriverInfo;

/**
 * Driver verification: ID card and licence pictures, ID check, save.
 */
public interface IVertifyView {

    void photoSuccess(String path);

    void photoFail(String msg);

    void photoCancel();

    /**
     * object 为 OcrIdInfo、OcrCarInfo 或 null(仅上传图片)
     */
    void ocrPhotoSuccess(Object object, String path);

    void requestFail(String msg);

    /**
     * Called when the phone and ID check passes; its failure goes to checkFail, not requestFail.
     */
    void phoneAndIdCheckSuccess();

    void checkFail(String msg);

    void saveDriverSuccess();

    void getDriverInfoSuccess(DriverInfo driverInfo);

    void getCarInfomation(CarInfomationInfo carInfomationInfo);
}
