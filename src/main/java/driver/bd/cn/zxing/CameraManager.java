/*
 * Owns one android.hardware.Camera. openDriver opens the first back-facing camera, configures it
 * once and binds it to a surface. startPreview and stopPreview toggle the preview, and
 * requestPreviewFrame asks for one frame at a time. buildBitmap turns such a frame into a grey
 * bitmap, using the preview size that startPreview recorded. The camera lifecycle methods are
 * synchronized on this object.
 */
package driver.bd.cn.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * 相机管理：打开/关闭后置摄像头，开始/停止预览，取单帧预览数据并转成 Bitmap
 */
public final class CameraManager {
    private static final String TAG = "CameraManager";
    private static final int MAX_PREVIEW_AREA = 1920 * 1080;

    private final Context mContext;
    private Camera mCamera;
    private boolean mPreviewing;
    private int mWidth;
    private int mHeight;

    public CameraManager(Context context) {
        mContext = context;
    }

    // 打开摄像头并绑定预览界面
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (mCamera == null) {
            int count = Camera.getNumberOfCameras();
            if (count == 0) throw new IOException("没有可用的摄像头");
            // If no camera faces back, id stays 0 and the first camera is opened.
            int id = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < count; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    id = i;
                    break;
                }
            }
            Camera camera = Camera.open(id);
            if (camera == null) throw new IOException("摄像头打开失败");
            mCamera = camera;
            // The info is read again for the chosen id because the loop may have left it holding
            // the last camera's data.
            Camera.getCameraInfo(id, info);
            configure(camera, info);
        }
        // This runs on every call, so a later call with a new holder rebinds the preview without
        // reopening the camera.
        mCamera.setPreviewDisplay(holder);
    }

    // 设置预览尺寸、对焦方式和显示方向
    private void configure(Camera camera, Camera.CameraInfo info) {
        try {
            Camera.Parameters params = camera.getParameters();
            Camera.Size best = null;
            List<Camera.Size> sizes = params.getSupportedPreviewSizes();
            if (sizes != null) {
                for (Camera.Size s : sizes) {
                    int area = s.width * s.height;
                    // Picks the largest supported size whose area is at most 1920×1080. For
                    // example, among 1280×720, 1920×1080 and 2560×1440 it takes 1920×1080. With no
                    // size under the limit, the camera keeps its current preview size.
                    if (area <= MAX_PREVIEW_AREA && (best == null || area > best.width * best.height)) best = s;
                }
            }
            if (best != null) params.setPreviewSize(best.width, best.height);
            List<String> modes = params.getSupportedFocusModes();
            if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            camera.setParameters(params);
        } catch (RuntimeException e) {
            // A rejected parameter set is only logged; the display orientation below is still
            // applied.
            Log.w(TAG, "configure: " + e.getMessage());
        }
        int degrees = 0;
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // getRotation returns a quarter-turn index from 0 to 3, so multiplying by 90 gives
        // degrees.
        if (wm != null) degrees = wm.getDefaultDisplay().getRotation() * 90;
        // Front cameras are mirrored, so their angle is negated: orientation 270 at rotation 0
        // gives (360 - 270) % 360 = 90. Back cameras subtract the display rotation: orientation 90
        // at rotation 90 gives 0.
        int result = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - (info.orientation + degrees) % 360) % 360
                : (info.orientation - degrees + 360) % 360;
        camera.setDisplayOrientation(result);
    }

    // 关闭摄像头
    public synchronized void closeDriver() {
        if (mCamera != null) {
            // Stopping first resets mPreviewing and clears any pending one-shot callback before
            // the camera is released.
            stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public synchronized void startPreview() {
        if (mCamera != null && !mPreviewing) {
            mCamera.startPreview();
            mPreviewing = true;
            // The recorded size is what buildBitmap uses to read each frame, so frames can only be
            // converted after this runs.
            Camera.Size size = mCamera.getParameters().getPreviewSize();
            mWidth = size.width;
            mHeight = size.height;
        }
    }

    public synchronized void stopPreview() {
        if (mCamera != null && mPreviewing) {
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mPreviewing = false;
        }
    }

    // 请求一帧预览数据
    public synchronized void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (mCamera != null && mPreviewing) {
            mCamera.setOneShotPreviewCallback(callback);
        }
    }

    // NV21 预览帧转灰度 Bitmap（识别只用亮度）
    public Bitmap buildBitmap(byte[] data) {
        int w = mWidth;
        int h = mHeight;
        // Only the first w*h bytes, the NV21 luminance plane, are read. Null data, an unknown size
        // or a shorter array returns null.
        if (data == null || w <= 0 || h <= 0 || data.length < w * h) return null;
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            // Multiplying the unsigned luminance by 0x010101 copies it into red, green and blue,
            // so byte 0x80 gives 0xFF808080, a mid grey.
            pixels[i] = 0xFF000000 | (data[i] & 0xFF) * 0x010101;
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
