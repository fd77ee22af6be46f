/*
 * Shows the driver's name, formatted phone and a QR image fetched through IMyQrModel, and lets the
 * driver save or share that card. The QR arrives as base64 text and is decoded into the ImageView.
 * Saving draws mRlMyQr into a bitmap on the main thread, writes it to the gallery on a short-lived
 * HandlerThread, and posts the file path back to mHandler. There, isShare decides between sharing
 * through WxShareUtiils and a success toast.
 */
package driver.bd.cn.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.entity.dto.DriverInfo;
import driver.bd.cn.model.IMyQrModel;
import driver.bd.cn.model.impl.MyQrModelImp;
import driver.bd.cn.util.ImageUtil;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.util.WxShareUtiils;
import driver.bd.cn.view.IMyQrView;

/**
 * 描    述：我的二维图
 */
public class MyQRCodeActivity extends BaseActivity implements IMyQrView {
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_car)
    TextView mTvUserCar;
    @BindView(R.id.iv_qrcode)
    ImageView mIvQrCode;
    @BindView(R.id.ll_save_qr)
    LinearLayout mLlSaveQr;
    @BindView(R.id.ll_share_qr)
    LinearLayout mLlShareQr;
    @BindView(R.id.rl_my_qr)
    RelativeLayout mRlMyQr;
    private DriverInfo mDriverinfo;

    private IMyQrModel mModel;
    /**
     * clickView writes this just before saveQr and the handler reads it when the result arrives,
     * so the button that started the save decides what happens to the file.
     */
    private boolean isShare;
    private HandlerThread mBackThread;
    /**
     * This is built during construction on the main thread with no Looper argument, so it handles
     * messages on the main thread. The background save reports here.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // R.id.save_pic serves only as the message code. The dialog opened by saveQr is
                // closed here. When isInstallWxApp is false, sharing is skipped without any
                // message.
                case R.id.save_pic:
                    hideProDialogHint();
                    String path = (String)msg.obj;
                    if (isShare){
                        if (WxShareUtiils.getInstance(mContext).isInstallWxApp()){
                            shareWx(path);
                        }
                    }else{
                        showToast("保存成功");
                    }

                    Log.d("zheli",(String)msg.obj);
                    break;
            }
        }
    };


    @Override
    protected int getLayoutID() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setCentreTitle("我的二维码");
        // The intent must carry extras or getExtras() is null here. A missing driver_info key
        // gives a null mDriverinfo, which initData skips.
        mDriverinfo = (DriverInfo) getIntent().getExtras().getSerializable("driver_info");
        mModel = new MyQrModelImp(this);
        // The progress dialog stays up until getDriverQRSuccess or requestFail hides it.
        showProDialogHint();
        mModel.queryDriverQR(mToken);
        initData();
    }

    private void initData() {
        if (mDriverinfo != null) {
            mTvUserCar.setText(StringUtil.formatPhone(mDriverinfo.getMobileNumber()));
            mTvUserName.setText(StringUtil.formatString(mDriverinfo.getDriverName()));
        }

    }
    @OnClick({R.id.ll_save_qr,R.id.ll_share_qr})
    public void clickView(View view){
        switch (view.getId()){
            case R.id.ll_save_qr:
                isShare = false;
                saveQr();
                break;
            case R.id.ll_share_qr:
                isShare = true;
                saveQr();
                break;
        }
    }

    private void saveQr() {
        showProDialogHint();
        // Drawn here on the main thread; only the saving runs on the background thread.
        final Bitmap bitmap = ImageUtil.convertViewToBitmap(mRlMyQr);

        // A new HandlerThread starts for each save. The posted task quits that thread's own looper
        // when done, so the thread ends after writing one image.
        mBackThread = new HandlerThread("mybackthread");
        mBackThread.start();
        Handler mBackHandler = new Handler(mBackThread.getLooper());
        mBackHandler.post(new Runnable() {
            @Override
            public void run() {
                // 保存到手机
                String filePath = ImageUtil.saveImageToGallery(mContext, bitmap);
                // The path travels as msg.obj with R.id.save_pic as msg.what. Sending it to
                // mHandler moves the UI work back to the main thread.
                mHandler.obtainMessage(R.id.save_pic,filePath).sendToTarget();
                Looper.myLooper().quit();
            }
        });
    }

    private void shareWx(String path) {
        WxShareUtiils.getInstance(mContext).sharePicture(path);
    }


    @Override
    public void requestFail(String msg) {
        showToast(msg);
        hideProDialogHint();
    }

    @Override
    public void getDriverQRSuccess(String data) {
        hideProDialogHint();
        // A blank response leaves the ImageView as it was.
        if (!StringUtil.isBlank(data)){
            Bitmap bitmap = ImageUtil.base64ToBitMap(data);
            mIvQrCode.setImageBitmap(bitmap);
        }
    }
}
