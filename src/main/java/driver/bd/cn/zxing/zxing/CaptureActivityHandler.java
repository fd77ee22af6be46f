/*
 * Runs a scan loop between the camera, a background decode thread and the main thread. Each cycle
 * asks the CameraManager for one preview frame. onPreviewFrame moves the decoding to the decode
 * thread, which builds a grey bitmap, runs the HMS scan analyzer and posts the result back here. A
 * hit stops the loop, passes the results to the activity and schedules a restart one second later;
 * a miss requests the next frame. mRunning gates each step, so frames and results that arrive
 * after a hit or after quitSynchronously are dropped.
 */
package driver.bd.cn.zxing.zxing;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import driver.bd.cn.R;
import driver.bd.cn.zxing.CameraManager;
import driver.bd.cn.zxing.CaptureActivity;

/**
 * 扫码页的主线程 Handler：开启预览，逐帧在后台线程识别，识别到后回调 handleDecode
 */
public final class CaptureActivityHandler extends Handler implements Camera.PreviewCallback {
    private static final long RESCAN_DELAY_MS = 1000L;

    private final CaptureActivity mActivity;
    private final HandlerThread mDecodeThread;
    private final Handler mDecodeHandler;
    private final HmsScanAnalyzerOptions mOptions = new HmsScanAnalyzerOptions.Creator()
            .setHmsScanTypes(0).setPhotoMode(false).create();
    private boolean mRunning;//预览识别中

    public CaptureActivityHandler(CaptureActivity activity) {
        super(Looper.getMainLooper());
        mActivity = activity;
        mDecodeThread = new HandlerThread("decode");
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper());
        // Creating this handler starts scanning, but only if the activity's camera manager already
        // exists at that moment.
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        }
    }

    // 开启预览并请求一帧识别
    private void restartPreviewAndDecode() {
        CameraManager manager = mActivity.getCameraManager();
        // mRunning prevents a second chain of frame requests while one is already active.
        if (mRunning || manager == null) return;
        mRunning = true;
        manager.startPreview();
        mActivity.drawViewfinder();
        manager.requestPreviewFrame(this);
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        final CameraManager manager = mActivity.getCameraManager();
        if (!mRunning || manager == null) return;
        mDecodeHandler.post(() -> {
            Bitmap bitmap = manager.buildBitmap(data);
            final HmsScan[] result = bitmap == null ? null : ScanUtil.decodeWithBitmap(mActivity, bitmap, mOptions);
            // post() sends the result back through this main-looper handler, so onDecoded runs on
            // the main thread.
            post(() -> onDecoded(result));
        });
    }

    // 主线程处理识别结果：识别到则回调，否则继续取下一帧
    private void onDecoded(HmsScan[] result) {
        if (!mRunning) return;
        if (result != null && result.length > 0 && result[0] != null
                && !TextUtils.isEmpty(result[0].getOriginalValue())) {
            // mRunning is cleared before the callback, so frames already in flight are ignored
            // while the activity handles the result.
            mRunning = false;
            mActivity.handleDecode(result);
            // 页面没关闭时稍后继续扫描
            if (!mActivity.isFinishing()) sendEmptyMessageDelayed(R.id.restart_preview, RESCAN_DELAY_MS);
        } else {
            CameraManager manager = mActivity.getCameraManager();
            if (manager != null) manager.requestPreviewFrame(this);
        }
    }

    // 停止预览和识别线程，关闭相机前调用
    public void quitSynchronously() {
        mRunning = false;
        CameraManager manager = mActivity.getCameraManager();
        if (manager != null) manager.stopPreview();
        mDecodeThread.quit();
        try {
            // Waits up to 500 ms for the decode thread to end. A decode still running after that
            // may post a result, and onDecoded then discards it because mRunning is false.
            mDecodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops pending restart messages and queued decode results, so no restart follows the
        // stop.
        removeCallbacksAndMessages(null);
    }
}
