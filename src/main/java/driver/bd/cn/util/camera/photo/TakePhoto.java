/*
 * A contract for picking a gallery image or capturing a photo into a given Uri. Results arrive
 * through TakeResultListener once the host forwards its activity results.
 */
package driver.bd.cn.util.camera.photo;

import android.content.Intent;
import android.net.Uri;

/**
 * 选图/拍照接口，结果通过 TakeResultListener 返回
 */
public interface TakePhoto {

    // 从相册选图，保存到 outPutUri
    void onPickFromGalleryWithoutCrop(Uri outPutUri);

    // 拍照，保存到 outPutUri
    void onPickFromCaptureWithoutCrop(Uri outPutUri);

    // 宿主的 onActivityResult 需全部转发到这里
    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(String path);

        void takeFail(String msg);

        void takeCancel();
    }
}
