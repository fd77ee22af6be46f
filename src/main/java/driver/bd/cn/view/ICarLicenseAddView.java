package driver.bd.cn.view;

/**
 * Add a car from its vehicle licence.
 */
public interface ICarLicenseAddView {

    /**
     * The three photo callbacks match TakeResultListener's success, failure and cancel outcomes
     * one for one.
     */
    void photoSuccess(String path);

    void photoFail(String msg);

    void photoCancel();

    /**
     * info 为 OcrDrivePermitInfo
     */
    void ocrPhotoSuccess(Object info, String picUrl);

    void requestFail(String msg);

    void getRoadTransportLicenseNumberResult(int resultCode, String msg);

    void queryCarIsOnlySuccess(int code, String msg);

    /**
     * 车辆保存成功
     */
    void saveDriverSuccess();
}
