/*
 * Collects a trailer's plate number, plate colour and licence photo, then hands the updated
 * CarInfo to TruckTractorVertifyActivity. Intent extras seed the form in initData. A photo goes
 * from the picker dialog through the model and onActivityResult, is sent for OCR, and its reading
 * fills mTrailerInfo. Pressing next checks the plate through the model, and the result code picks
 * one of three outcomes: move on, a dialog with no way forward, or a confirm dialog. The model is
 * built with this activity as its view, so server results come back through the
 * ICarLicenseVertifyView callbacks below, which hide the progress hint shown before each request.
 */
package driver.bd.cn.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ruffian.library.widget.RImageView;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.dto.CarInfo;
import driver.bd.cn.entity.dto.CarInfomationInfo;
import driver.bd.cn.entity.dto.OcrDrivePermitInfo;
import driver.bd.cn.entity.dto.TrailerInfo;
import driver.bd.cn.entity.request.RequestSaveCar;
import driver.bd.cn.model.ICarLicenseVertifyModel;
import driver.bd.cn.model.impl.CarLicenseVertifyModelImp;
import driver.bd.cn.util.ButtonUtils;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.ICarLicenseVertifyView;
import driver.bd.cn.widget.SingleOptionsPicker;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class TruckTractoricensVertifyActivity extends BaseActivity implements ICarLicenseVertifyView {

    @BindView(R.id.rv_xsz)
    RelativeLayout mRvXsz;
    @BindView(R.id.iv_xsz)
    RImageView mIvXsz;
    @BindView(R.id.iv_cast_xsz)
    RImageView mIvCastXsz;
    @BindView(R.id.tv_car_enger)
    TextView mTvCarEneger;
    @BindView(R.id.tv_car_num)
    TextView mTvCarNum;

    //车辆 对象
    private CarInfo mCarInfo;
    //挂车信息 对象
    private TrailerInfo mTrailerInfo;
    /**
     * Read from "from_inner" and passed on under the same key to the next screen; this screen
     * never branches on it.
     */
    private boolean mFromInner;
    /**
     * Read from "requset_vertify" and forwarded under the same key, never changed here.
     */
    private RequestSaveCar mRequestSaveCar;
    /**
     * Created in init with this activity as both constructor arguments; every photo, OCR and plate
     * request goes through it.
     */
    private ICarLicenseVertifyModel mVerModel;
    //是否需要Ocr解析
    private boolean mIsNeedOcr;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_truck_car_license;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setCentreTitle("挂车认证");
        // Built before initData so the model exists before any click handler or callback uses it.
        mVerModel = new CarLicenseVertifyModelImp(this, this);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // Precondition: the screen is opened with a bundle under the same three keys it forwards
        // later; without extras nothing is read and mCarInfo and mTrailerInfo stay null.
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            mFromInner = bundle.getBoolean("from_inner", false);
            mCarInfo = (CarInfo) bundle.getSerializable("car_info");
            mRequestSaveCar = (RequestSaveCar) bundle.getSerializable("requset_vertify");
            // An existing trailer pre-fills the form; otherwise an empty TrailerInfo is created so
            // later setters have an object to write to.
            mTrailerInfo = mCarInfo.getTrailer();
            if (mTrailerInfo != null) {
                mTvCarNum.setText(StringUtil.formatString(mTrailerInfo.getTrailerNo()));
                String truckColor = "";
                // Any code other than 1 or 2, for example 0, is shown as 白色.
                if (mTrailerInfo.getTrailerColor() == 1) {
                    truckColor = "蓝色";
                } else if (mTrailerInfo.getTrailerColor() == 2) {
                    truckColor = "黄色";
                } else {
                    truckColor = "白色";
                }
                mTvCarEneger.setText(StringUtil.formatString(truckColor));
                // A stored licence image is shown and kept as the view's tag, but mIsNeedOcr stays
                // false, so ocrZj forwards without a new OCR request unless a new photo is taken.
                if (!StringUtil.isBlank(mTrailerInfo.getDrivingLicenseImage())) {
                    Glide.with(mContext).load(mTrailerInfo.getDrivingLicenseImage()).into(mIvXsz);
                    mIvXsz.setTag(mTrailerInfo.getDrivingLicenseImage());
                    mIvCastXsz.setVisibility(View.VISIBLE);
                }
            } else {
                mTrailerInfo = new TrailerInfo();
            }
        }
    }

    @OnClick({R.id.tv_car_enger, R.id.btn_do_next, R.id.rv_xsz})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.rv_xsz:
                oppenCamera();
                break;
            case R.id.btn_do_next:
                // Repeated taps on next within ButtonUtils' window are dropped, so only one plate
                // query is sent.
                if (ButtonUtils.isFastDoubleClick(R.id.btn_do_next)) {
                    return;
                }
                checkData();
                break;
            case R.id.tv_car_enger:
                showPicker();
                break;
        }
    }
    /**
     * 判断车辆信息只是否只绑定存在
     */
    private void checkData() {
        String carNum = mTvCarNum.getText().toString();
        String truckColor = mTvCarEneger.getText().toString();
        // The picked colour is stored as its code, as initData reads it: 1 blue, 2 yellow, else 0.
        mTrailerInfo.setTrailerColor("蓝色".equals(truckColor) ? 1 : "黄色".equals(truckColor) ? 2 : 0);
        // An empty plate means no trailer: it is removed from the car and the flow moves straight
        // to TruckTractorVertifyActivity without a server check.
        if (TextUtils.isEmpty(carNum)) {
            mCarInfo.setTrailer(null);
            Bundle bundle = new Bundle();
            bundle.putSerializable("car_info", mCarInfo);
            bundle.putBoolean("from_inner", mFromInner);
            bundle.putSerializable("requset_vertify", mRequestSaveCar);
            startActivity(TruckTractorVertifyActivity.class,bundle);
        } else {
            // The progress hint stays up until queryCarIsOnlySuccess or requestFail hides it.
            showProDialogHint();
            mVerModel.queryCarIsOnly(carNum, mToken);
        }

    }

    /**
     * ocr辨别行驶证
     */
    private void ocrZj() {
        String carNum = mTvCarNum.getText().toString();
        String truckColor = mTvCarEneger.getText().toString();
        //有了挂车照片后才调用
        if (mIsNeedOcr) {
            showProDialogHint();
            mVerModel.getCarOcrType(carNum, truckColor);
        } else {
            mCarInfo.setTrailer(mTrailerInfo);
            Bundle bundle = new Bundle();
            bundle.putSerializable("car_info", mCarInfo);
            bundle.putBoolean("from_inner", mFromInner);
            bundle.putSerializable("requset_vertify", mRequestSaveCar);
            startActivity(TruckTractorVertifyActivity.class,bundle);
        }

    }

    private void oppenCamera() {


        // All three permissions are asked for together; isAllow is false if any one is refused,
        // and then only a toast is shown.
        mRxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isAllow) throws Exception {
                if (isAllow) {
                    ShowButtomPicDialog();
                } else {
                    showToast("使用该功能,必须赋予该权限");
                }
            }
        });

    }


    /**
     * Bottom sheet with three options, each of which dismisses the dialog; the two photo options
     * first call takePhoto, with 0 for tv_select_from_gralay and 1 for tv_select_from_capture.
     */
    public void ShowButtomPicDialog() {
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_choose_pic)
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        TextView tv_select_from_gralay = view.findViewById(R.id.tv_select_from_gralay);
                        TextView tv_select_from_capture = view.findViewById(R.id.tv_select_from_capture);
                        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

                        tv_select_from_gralay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mVerModel.takePhoto(0);
                                dialog.dismiss();
                            }
                        });

                        tv_select_from_capture.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mVerModel.takePhoto(1);
                                dialog.dismiss();
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setCancelableOutSide(true)
                .setAnimStyle(0)
                .setCancelable(false)
                .show();

    }

    /**
     * 是否已经占用了
     */
    public void ShowCarOnlyDialog(boolean isVisibility, String msg) {
        // Reuses the dialog_unbind_bank layout with relabelled buttons. When isVisibility is
        // false, only 取消 remains and the user cannot go on from here. Confirm dismisses first,
        // then runs ocrZj as though the plate check had passed.
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_unbind_bank)
                .setScreenWidthP(0.74f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        TextView tvTip = view.findViewById(R.id.tv_dialog_tips);
                        Button btnLatter = view.findViewById(R.id.btn_latter);
                        Button btnContinue = view.findViewById(R.id.btn_continue);
                        btnContinue.setText("确定");
                        btnLatter.setText("取消");
                        tvTip.setText(msg);
                        if (!isVisibility) {
                            btnContinue.setVisibility(View.GONE);
                        }
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                ocrZj();
                            }
                        });
                        btnLatter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setCancelableOutSide(true)
                .setAnimStyle(0)
                .setCancelable(false)
                .show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded to the model before super, so the model handles the result of the photo
        // request it started in takePhoto.
        mVerModel.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void photoSuccess(final String path) {
        showProDialogHint();
        // The photo path is sent for driving-permit OCR; the hint shown here is hidden in
        // ocrPhotoSuccess or requestFail.
        mVerModel.picOcrData(path, Constants.OCR_DRIVER_PERMIT_METHOD);
    }

    @Override
    public void photoFail(String msg) {
        showToast(msg);
    }

    @Override
    public void photoCancel() {
    }

    @Override
    public void ocrPhotoSuccess(Object info, String picUrl) {
        hideProDialogHint();
        // The result is cast to OcrDrivePermitInfo; the image URL is stored and shown even when
        // OCR returned no fields.
        OcrDrivePermitInfo mOcrDriverPermitInfo = (OcrDrivePermitInfo) info;
        Glide.with(mContext).load(picUrl).into(mIvXsz);
        mIvXsz.setTag(picUrl);
        mIvCastXsz.setVisibility(View.VISIBLE);
        mTrailerInfo.setDrivingLicenseImage(picUrl);
        // Front-side fields fill the plate text and trailer record, and back-side fields fill the
        // issuing authority and weights. Each side is applied only if present, so a partial
        // reading leaves the other fields as they were.
        if (mOcrDriverPermitInfo != null && mOcrDriverPermitInfo.getInfo_Positive() != null) {
            mTvCarNum.setText(mOcrDriverPermitInfo.getInfo_Positive().getCarNumber());
            mTrailerInfo.setTrailerNo(mOcrDriverPermitInfo.getInfo_Positive().getCarNumber());
            mTrailerInfo.setCarNo(mOcrDriverPermitInfo.getInfo_Positive().getVin());
            mTrailerInfo.setCarModel(mOcrDriverPermitInfo.getInfo_Positive().getCarType());
            mTrailerInfo.setCarOwner(mOcrDriverPermitInfo.getInfo_Positive().getOwner());
            mTrailerInfo.setRegisterDate(mOcrDriverPermitInfo.getInfo_Positive().getRegister_date());//注册日期
            mTrailerInfo.setIssueDate(mOcrDriverPermitInfo.getInfo_Positive().getIssue_date());
            mTrailerInfo.setUseProperty(mOcrDriverPermitInfo.getInfo_Positive().getUse_Property());
        }
        if (mOcrDriverPermitInfo != null && mOcrDriverPermitInfo.getInfo_negative() != null) {
            mTrailerInfo.setInstitution(mOcrDriverPermitInfo.getInfo_negative().getLicenceIssuingAuthority());//登记机关
            mTrailerInfo.setMaxWeight(mOcrDriverPermitInfo.getInfo_negative().getCross_weight());
            mTrailerInfo.setLoadWeight(mOcrDriverPermitInfo.getInfo_negative().getLoad_weight());
        }
        // From now on, ocrZj sends getCarOcrType before leaving the screen.
        mIsNeedOcr = true;
    }

    @Override
    public void requestFail(String msg) {
        hideProDialogHint();
        showToast(msg);
    }

    @Override
    public void getRoadTransportLicenseNumberResult(int code, String note) {
        // A failed lookup only leaves the road transport number unset; the flow still moves on to
        // TruckTractorVertifyActivity with the trailer attached.
        if (code == Constants.SUCCESSCODE) {
            mTrailerInfo.setRoadTransport(note);
        }
        hideProDialogHint();
        Bundle bundle = new Bundle();
        mCarInfo.setTrailer(mTrailerInfo);
        bundle.putSerializable("car_info", mCarInfo);
        bundle.putBoolean("from_inner", mFromInner);
        bundle.putSerializable("requset_vertify", mRequestSaveCar);
        startActivity(TruckTractorVertifyActivity.class, bundle);

    }

    @Override
    public void queryCarIsOnlySuccess(int code, String msg) {
        hideProDialogHint();
        // Success goes on to ocrZj. Code 401 shows the dialog without confirm. CAREXIST shows it
        // with confirm, letting the user go on anyway. Any other code shows a toast and the dialog
        // without confirm.
        if (code == Constants.SUCCESSCODE){
            ocrZj();

        }else{
            boolean isVisibity;
            if (code == 401) {
                isVisibity = false;
            } else if (code == Constants.CAREXIST) {
                isVisibity = true;
            } else {
                isVisibity = false;
                showToast(msg);
            }
            ShowCarOnlyDialog(isVisibity, msg);
        }
    }

    private void showPicker() {
        // Offers three plate colours and is given mTvCarEneger as its target, whose text checkData
        // later reads back.
        List<CarInfomationInfo.CarDesInfo> carNumColors = new ArrayList<>();
        carNumColors.add(new CarInfomationInfo.CarDesInfo("蓝色"));
        carNumColors.add(new CarInfomationInfo.CarDesInfo("黄色"));
        carNumColors.add(new CarInfomationInfo.CarDesInfo("绿色"));
        SingleOptionsPicker.openOptionsPicker(this, carNumColors, "车牌颜色", mTvCarEneger);
    }
}
