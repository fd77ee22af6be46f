package driver.bd.cn.view;

/**
 * Verify a car's (or a trailer's) vehicle licence.
 */
public interface ICarLicenseVertifyView {

    /**
     * The three photo callbacks match TakeResultListener's success, failure and cancel outcomes.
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
}
