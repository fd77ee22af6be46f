/*
 * Runs a QR scan screen with two input paths. The camera path asks for consent, then opens the
 * camera through CameraManager once the preview surface exists and a stored consent flag is set; a
 * CaptureActivityHandler is created for it, and handleDecode accepts live scan results. The
 * gallery path asks for storage permission, opens an image picker and decodes the chosen picture
 * with the HMS scan kit in decodeBitmap. Both paths reduce the text with StringUtil.splitScanStr,
 * open the line or detail screen with the scanned id, and finish. Camera objects are rebuilt in
 * onResume and released in onPause, and statusActivity records the lifecycle stage so camera-open
 * errors are handled only while resumed.
 */
package driver.bd.cn.zxing;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import butterknife.BindView;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.activity.ScanDetailActivity;
import driver.bd.cn.activity.ScanLineActivity;
import driver.bd.cn.entity.dto.ScanDetailInfo;
import driver.bd.cn.model.IScanModel;
import driver.bd.cn.model.impl.ScanModelImp;
import driver.bd.cn.util.BindEventBus;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.IScanView;
import driver.bd.cn.widget.dialog.CommonRefusedDialog;
import driver.bd.cn.widget.dialog.PermissionDialog;
import driver.bd.cn.zxing.view.ViewfinderView;
import driver.bd.cn.zxing.zxing.CaptureActivityHandler;

import java.io.IOException;

@BindEventBus
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, IScanView {

    /**
     * Request codes route the shared permission callbacks and onActivityResult, so the three
     * values must stay distinct from each other.
     */
    private static final int CAMERA_PERMISSION_CODE = 0X22;

    private static final int READ_EXTERNAL_STORAGE_CODE = 0X11;

    private static final int CHOOSE_PIC = 0xEA;

    @BindView(R.id.viewfinder_view)
    ViewfinderView viewfinderView;
    @BindView(R.id.preview_view)
    SurfaceView surfaceView;
    /**
     * Created only after the camera driver opens in initCamera and cleared in onPause;
     * restartPreviewAfterDelay posts nothing while it is null.
     */
    public CaptureActivityHandler handler;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; onResume reads it to choose between
     * opening the camera at once and waiting for the surface callback.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_DURATION = 200L;

    private SurfaceHolder surfaceHolder;
    /**
     * A new instance is made in every onResume and set to null in onPause, so initCamera depends
     * on onResume having run first.
     */
    public CameraManager mCameraManager;
    private IScanModel mModel;
    /**
     * Holds the id from the last successful scan; getScanDetailById sends it along with the detail
     * data it receives.
     */
    private String mId;

    /**
     * Rewinds the player when a sound finishes, so the next playback starts from the beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    @Override
    protected int getLayoutID() {
        return R.layout.activity_scan_capture;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        initView();
        checkCameraPermissionDialog();//是否有相机权限
        mModel = new ScanModelImp(this);
    }

    //初始化View
    private void initView() {
        // Any stage other than "onResume" makes the camera-open error listener ignore failures.
        statusActivity = "onCreate";
        setCentreTitle("扫描二维码");
        viewfinderView.setCammerOpenListener(mCammerOpenListener);
        surfaceHolder = surfaceView.getHolder();
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        // Album flow: with storage permission and the stored consent flag, the picker opens
        // directly; with permission but no flag, an explanation dialog is shown first; without
        // permission, a request is made and the answer arrives in permissinSucceed or
        // permissionRefused.
        setRightTvMore("相册", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断是否有读取内存文件的权限
                if (checkPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
                    boolean isAllowAlbum = appPreferences.getBoolean("isScanCodeAlbumShow", false);
                    if (isAllowAlbum) {
                        pickPhotoFromGalary();//从相册选择
                    } else {
                        showAlbumDialog();//显示内存存储权限提示框
                    }
                } else {
                    requestPermission(CaptureActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_EXTERNAL_STORAGE_CODE);
                }
            }
        });
    }

    /**
     * Storing each flag skips the explanation dialog next time; for the camera, the flag is what
     * lets initCamera proceed when it runs again.
     */
    @Override
    public void permissinSucceed(int requestCode) {
        switch (requestCode) {
            case READ_EXTERNAL_STORAGE_CODE://内存读取权限
                appPreferences.put("isScanCodeAlbumShow", true);
                pickPhotoFromGalary();//从相册选择
                break;
            case CAMERA_PERMISSION_CODE:
                appPreferences.put("isAllowCameraScanQRCode", true);
                restartPreviewAfterDelay(10L);
                break;
        }
    }

    @Override
    public void permissionRefused(int requestCode) {
        switch (requestCode) {
            case READ_EXTERNAL_STORAGE_CODE://内存读取权限
                String title = "手机存储未开启";
                String message = "请在系统设置中开启手机存储权限";
                CommonRefusedDialog.showRefusedDialog(CaptureActivity.this, title, message, true);
                break;
            case CAMERA_PERMISSION_CODE:
                String cameraTitle = "相机未开启";
                String cameraMessage = "请在系统设置中开启相机权限";
                CommonRefusedDialog.showRefusedDialog(CaptureActivity.this, cameraTitle, cameraMessage, true);
                break;
        }
    }

    /**
     * Only a camera failure closes the screen; a storage failure leaves scanning by camera
     * available.
     */
    @Override
    public void permissionFailing(int requestCode) {
        if (requestCode == CAMERA_PERMISSION_CODE) finish();
    }


    //处理内存读取权限
    private void showAlbumDialog() {
        // Confirming opens the picker and records consent; any other answer does nothing here, so
        // the flag stays unset and the dialog appears again next time.
        new PermissionDialog(this, R.style.versionDialog, new PermissionDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm && dialog != null) {
                    pickPhotoFromGalary();//从相册选择
                    appPreferences.put("isScanCodeAlbumShow", true);
                    dialog.dismiss();
                }
            }
        }).setTitle("“示例物流”想访问您的相册")
                .setContent("允许“示例物流”访问您的相册，以便于您选择图片用于图片二维码识别功能")
                .show();//显示提示框
    }

    //处理相机权限
    private void showCameraDialog() {
        // The flag is stored before initCamera because initCamera returns early without it;
        // declining closes the screen, since scanning cannot work without the camera.
        new PermissionDialog(this, R.style.versionDialog, new PermissionDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm && dialog != null) {
                    appPreferences.put("isAllowCameraScanQRCode", true);
                    initCamera(surfaceHolder);//初始化相机
                    dialog.dismiss();
                } else {
                    finish();//关闭当前的activity
                }
            }
        }).setTitle("“示例物流”想访问您的相机")
                .setContent("允许“示例物流”访问相机，以便您使用“扫一扫”的二维码扫描功能")
                .show();
    }

    // 接收扫码结果
    public void handleDecode(HmsScan[] rawResult) {
        inactivityTimer.onActivity();
        String strResult = null;
        if ((rawResult.length == 1) && (rawResult[0] != null) && !TextUtils.isEmpty(rawResult[0].getOriginalValue())) {
            strResult = rawResult[0].originalValue;
        }
        if (!TextUtils.isEmpty(strResult)) {
            String splitScanStr = StringUtil.splitScanStr(strResult);
            if (StringUtil.isBlank(splitScanStr)) return;
            //扫码成功
            Bundle bundle = new Bundle();
            // With a comma, the first field is the id and the second picks the screen: "1" opens
            // the line view, any other value opens the detail view. splitScanStr passes a comma
            // only with a field after it, so "42," is blank above and parts[1] always exists.
            if (splitScanStr.contains(",")) {
                String parts[] = splitScanStr.split(",");
                mId = parts[0];
                String type = parts[1];
                bundle.putString("scanid", mId);
                if (type.equals("1")) {
                    startActivity(ScanLineActivity.class, bundle);
                } else {
                    startActivity(ScanDetailActivity.class, bundle);
                }
            } else {
                mId = splitScanStr;
                bundle.putString("scanid", splitScanStr);
                startActivity(ScanLineActivity.class, bundle);
            }
            finish();
        } else {
            showToast("二维码错误，请重试");
            finish();
        }
    }

    /**
     * The gate is the stored consent flag rather than the system permission, so a granted
     * permission alone does not open the camera.
     */
    public void initCamera(SurfaceHolder surfaceHolder) {
        // 判断是否有相机的权限
        boolean isAllowCameraScan = appPreferences.getBoolean("isAllowCameraScanQRCode", false);
        if (isAllowCameraScan == false) {
            return;
        }

        try {
            mCameraManager.openDriver(surfaceHolder);
        } catch (IOException ioe) {
            // An IO failure or a RuntimeException (for example a camera in use) shows the exit
            // dialog.
            displayFrameworkBugMessageAndExit();
            return;
        } catch (RuntimeException e) {
            e.printStackTrace();
            displayFrameworkBugMessageAndExit();
            return;
        }
        // An existing handler is kept, so repeated calls within one resume do not stack handlers;
        // onPause clears it so the next resume makes a new one.
        if (handler == null) {
            handler = new CaptureActivityHandler(this);
        }
    }

    private void displayFrameworkBugMessageAndExit() {
        // When the activity is already closing, the method shows no dialog, so nothing is attached
        // to a window that is going away.
        if (isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.msg_camera_framework_bug));
        // Both the OK button and cancelling go through FinishListener, so every way of leaving
        // this dialog goes to the same handler.
        builder.setPositiveButton("确定", new FinishListener(this));
        builder.setOnCancelListener(new FinishListener(this));
        builder.show();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only the first creation opens the camera; surfaceDestroyed resets the flag so a
        // recreated surface opens it again.
        if (!hasSurface) {
            hasSurface = true;
            //如果surfaceView已经显示，则初始化摄像头
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    public CameraManager getCameraManager() {
        return mCameraManager;
    }

    /**
     * 延迟在指定的时间内触发，并重新启动预览。
     *
     * @param delayMS
     */
    public void restartPreviewAfterDelay(long delayMS) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
        resetStatusView();
    }

    private void resetStatusView() {
        viewfinderView.setVisibility(View.VISIBLE);
    }

    /**
     * 检查是否获取有相机权限
     */
    private void checkCameraPermissionDialog() {
        // If consent was stored earlier, no dialog is shown and only a preview restart is queued,
        // because the camera itself opens through the surface and onResume path.
        if (isFinishing()) return;
        if (checkPermissions(new String[]{Manifest.permission.CAMERA})) {
            boolean isAllowCameraPermission = appPreferences.getBoolean("isAllowCameraScanQRCode", false);
            if (isAllowCameraPermission) {
                //延迟10ms
                restartPreviewAfterDelay(10L);
            } else {
                showCameraDialog();
            }
        } else {
            requestPermission(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_CODE);
        }
    }

    //打开相册
    private void pickPhotoFromGalary() {
        // setDataAndType limits the picker to images; the chosen result returns to
        // onActivityResult under CHOOSE_PIC.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, CHOOSE_PIC);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful gallery pick is decoded; if loading the bitmap fails, the error is
        // only logged and the screen stays open.
        if (resultCode == RESULT_OK && requestCode == CHOOSE_PIC) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                decodeBitmap(bitmap, 0);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Photo mode is turned on because the input is a still picture rather than a camera frame.
     * Unlike handleDecode, this uses the first entry even when several are found, and it does
     * nothing silently when none is found.
     */
    private void decodeBitmap(Bitmap bitmap, int type) {
        HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(this, bitmap,
                new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(type)
                        .setPhotoMode(true)
                        .create());
        if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
            String splitScanStr = StringUtil.splitScanStr(hmsScans[0].originalValue);
            if (StringUtil.isBlank(splitScanStr)) return;
            //扫码成功
            Bundle bundle = new Bundle();
            if (splitScanStr.contains(",")) {
                String parts[] = splitScanStr.split(",");
                mId = parts[0];
                String idType = parts[1];
                bundle.putString("scanid", mId);
                if (idType.equals("1")) {
                    startActivity(ScanLineActivity.class, bundle);
                } else {
                    startActivity(ScanDetailActivity.class, bundle);
                }
            } else {
                mId = splitScanStr;
                bundle.putString("scanid", splitScanStr);
                startActivity(ScanLineActivity.class, bundle);
            }
            finish();
        }
    }


    /*-----------相机状态监听-----------*/

    public interface OnCammerOpenListener {
        //打开错误
        void openError(Object... objects);
    }

    //相机状态监听参数
    private OnCammerOpenListener mCammerOpenListener = new OnCammerOpenListener() {

        @Override
        public void openError(Object[] objects) {
            // Camera errors that occur while the screen is not resumed are dropped, so a failure
            // during pause or teardown does not show a toast or call finish again.
            if ("onResume".equals(statusActivity)) {
                showToast("请检查摄像头");
                finish();
            }
        }
    };

    /**
     * Lifecycle label written by initView, onResume, onPause and onDestroy, and read only by the
     * camera-open error listener.
     */
    public String statusActivity = "";

    @Override
    protected void onResume() {
        super.onResume();
        // A new CameraManager is needed here because onPause closes and discards the previous one.
        mCameraManager = new CameraManager(this);
        statusActivity = "onResume";
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            // 添加回调函数，为surfaceView添加一个callback
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        statusActivity = "onPause";
        // The decode handler is stopped before the camera driver is closed; both references are
        // then cleared so onResume builds fresh ones.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        if (mCameraManager != null)
            mCameraManager.closeDriver();
        mCameraManager = null;
    }

    @Override
    protected void onDestroy() {
        // The viewfinder bitmap is released first, and the inactivity timer is shut down last,
        // after the base teardown.
        viewfinderView.releaseBitmap();
        super.onDestroy();
        statusActivity = "onDestroy";
        inactivityTimer.shutdown();
    }

    @Override
    public void fail(String msg) {
        showToast(msg);
    }

    @Override
    public void getScanDetailById(ScanDetailInfo info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("scandetail", info);
        bundle.putString("scanid", mId);
        startActivity(ScanDetailActivity.class, bundle);
        finish();
    }
}
