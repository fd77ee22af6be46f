/*
 * Starts a gallery pick or camera capture for result on the host activity and remembers the target
 * file taken from the caller's Uri. The host forwards onActivityResult, and only this class's own
 * request codes are handled. A non-OK result goes to takeCancel, a gallery result is copied into
 * the target file, and a capture is checked for a non-empty file. Success reports the file's
 * absolute path. Only one request is tracked at a time, because each start overwrites the
 * remembered file.
 */
package driver.bd.cn.util.camera.photo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 相册选图/相机拍照的实现：结果图片写入调用方给的文件，回调真实路径
 */
public class TakePhotoImp implements TakePhoto {
    /**
     * Must match the app's declared FileProvider authority, or getUriForFile throws and capture
     * reports failure.
     */
    private static final String AUTHORITY = "driver.bd.cn.fileprovider";
    // 自有请求码，避开宿主的 1、0x1101、0x1102
    private static final int REQUEST_PICK = 0x2301;
    private static final int REQUEST_CAPTURE = 0x2302;

    private final Activity mActivity;
    private final TakeResultListener mListener;
    private File mOutFile;

    public TakePhotoImp(Activity activity, TakeResultListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    @Override
    public void onPickFromGalleryWithoutCrop(Uri outPutUri) {
        // Only the Uri's path is used, so outPutUri must be a file Uri; the picked content is
        // later copied into this file.
        mOutFile = new File(outPutUri.getPath());
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            mActivity.startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            // 没有相册时用文件选择
            Intent content = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE);
            try {
                mActivity.startActivityForResult(content, REQUEST_PICK);
            } catch (ActivityNotFoundException e1) {
                mListener.takeFail("没有可用的相册");
            }
        }
    }

    @Override
    public void onPickFromCaptureWithoutCrop(Uri outPutUri) {
        mOutFile = new File(outPutUri.getPath());
        try {
            // From Android N on, a file Uri cannot be handed to another app, so the file is shared
            // through FileProvider; older versions pass the file Uri directly.
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(mActivity, AUTHORITY, mOutFile) : outPutUri;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Lets the camera app write to, and read, the shared Uri.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mActivity.startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (RuntimeException e) {
            // 无相机应用、无权限或路径不在 FileProvider 范围内
            mListener.takeFail("无法打开相机");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes belonging to the host are ignored, and no callback fires for them.
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CAPTURE) return;
        // Any non-OK result, not only a user cancel, is reported as takeCancel.
        if (resultCode != Activity.RESULT_OK) {
            mListener.takeCancel();
            return;
        }
        // Covers a result that arrives when this instance has no target file set.
        if (mOutFile == null) {
            mListener.takeFail("图片获取失败");
            return;
        }
        if (requestCode == REQUEST_PICK) {
            Uri src = data == null ? null : data.getData();
            if (src == null || !copy(src, mOutFile)) {
                mListener.takeFail("图片读取失败");
                return;
            }
        } else if (!mOutFile.isFile() || mOutFile.length() == 0) {
            mListener.takeFail("拍照失败");
            return;
        }
        mListener.takeSuccess(mOutFile.getAbsolutePath());
    }

    // 把选中的图片内容复制到输出文件
    private boolean copy(Uri src, File out) {
        File dir = out.getParentFile();
        // Creates missing parent folders; if that fails, opening the output stream throws and copy
        // returns false.
        if (dir != null && !dir.exists()) dir.mkdirs();
        try (InputStream in = mActivity.getContentResolver().openInputStream(src);
             OutputStream os = new FileOutputStream(out)) {
            // openInputStream may return null, and that case counts as a failed read.
            if (in == null) return false;
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
            // An empty copy counts as a failure.
            return out.length() > 0;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}
