/*
 * Callbacks for photo outcomes, picture upload and bill submission; failures arrive as message
 * strings.
 */
package driver.bd.cn.view;

/**
 * Abnormal report with photos.
 */
public interface IBillBackView {

    void photoSuccess(String path);

    void photoFail(String msg);

    void photoCancel();

    void upLoadPicSuccess(String path);

    void uploadBillSuccess();

    void opreaFali(String erro);
}
