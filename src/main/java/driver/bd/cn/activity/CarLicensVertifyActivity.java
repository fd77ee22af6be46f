/*
 * Runs the vehicle-licence step of car verification: the user supplies a licence photo, the model
 * recognises it, and the recognised fields fill mCarInfo and the plate-number view. The user picks
 * a plate colour from a fixed list, and the next button first asks the model whether the car is
 * unique. If the car is unique, ocrZj either asks the model for an OCR type (after a fresh
 * recognition) or opens CarVertifyActivity directly. A progress dialog is shown before each model
 * request and hidden again in the matching callback, and mCarInfo is the shared record that every
 * step writes into before it is handed on.
 */
package driver.bd.cn.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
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

public class CarLicensVertifyActivity extends BaseActivity implements ICarLicenseVertifyView {
    @BindView(R.id.rv_xsz)
    RelativeLayout mRvXsz;
    //行驶证图片
    @BindView(R.id.iv_xsz)
    RImageView mIvXsz;
    //对号图标
    @BindView(R.id.iv_cast_xsz)
    RImageView mIvCastXsz;
    //车牌颜色
    @BindView(R.id.tv_car_enger)
    TextView mTvCarEneger;
    //车牌号码
    @BindView(R.id.tv_car_num)
    TextView mTvCarNum;

    /**
     * Never null after initData: it is either the CarInfo passed in the extras or a new one with
     * modify set to false, so later setters need no null checks.
     */
    private CarInfo mCarInfo;
    private boolean mFromInner;
    private ICarLicenseVertifyModel mVerModel;

    /**
     * Set true only in ocrPhotoSuccess and never cleared here, so it is false when an existing
     * licence arrives through the intent and no new photo is recognised.
     */
    private boolean mIsNeedOcr;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_car_license;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setCentreTitle("车辆认证");

        // The activity is passed as both arguments; it implements ICarLicenseVertifyView, whose
        // methods below receive the model's outcomes.
        mVerModel = new CarLicenseVertifyModelImp(this,this);

        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            mFromInner = bundle.getBoolean("from_inner", false);
            mCarInfo = (CarInfo) bundle.getSerializable("car_info");
            // The number and colour views are filled from the passed car so that checkData can
            // pass without a new photo; the image tag keeps the URL beside the loaded picture.
            if (mCarInfo != null) {
                mTvCarNum.setText(StringUtil.formatString(mCarInfo.getCarNumber()));
                mTvCarEneger.setText(StringUtil.formatString(mCarInfo.getCarNumberColor()));

                if (!StringUtil.isBlank(mCarInfo.getDrivingLicenseImage())) {
                    Glide.with(mContext).load(mCarInfo.getDrivingLicenseImage()).into(mIvXsz);
                    mIvXsz.setTag(mCarInfo.getDrivingLicenseImage());
                    mIvCastXsz.setVisibility(View.VISIBLE);
                }
            } else {
                // Both fallback branches create an empty record so that the OCR callback and
                // checkData can write into it.
                mCarInfo = new CarInfo();
                mCarInfo.setModify(false);
            }
        } else {
            mCarInfo = new CarInfo();
            mCarInfo.setModify(false);
        }
    }

    @OnClick({R.id.btn_do_next, R.id.rv_xsz, R.id.tv_car_enger})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.btn_do_next:
                // Only the next button has the extra fast-double-click guard, which stops the
                // uniqueness query from being sent twice.
                if (!ButtonUtils.isFastDoubleClick(R.id.btn_do_next))
                    checkData();
                break;
            case R.id.rv_xsz:
                oppenCamera();
                break;
            case R.id.tv_car_enger:
                showPicker();
                break;
            default:
                break;
        }
    }


    private void checkData() {
        // The number is read from the view, which only the OCR result or the incoming car fills,
        // so a blank number means no licence has been recognised yet.
        String carNum = mTvCarNum.getText().toString();
        String carNumColor = mTvCarEneger.getText().toString();
        if (StringUtil.isBlank(carNum)) {
            showToast("请上传行驶证");
        } else if (StringUtil.isBlank(carNumColor)) {
            showToast("请选择车牌颜色");
        } else {
            // The colour is copied into mCarInfo only here; the plate number was already stored by
            // ocrPhotoSuccess or came with the passed car.
            mCarInfo.setCarNumberColor(carNumColor);

            showProDialogHint();
            mVerModel.queryCarIsOnly(carNum, mToken);
        }
    }

    /**
     * 先检查ocr,再检查营运证
     */
    private void ocrZj() {
        String carNum = mTvCarNum.getText().toString();
        String carNumColor = mTvCarEneger.getText().toString();

        // After a new recognition the model is asked first and navigation waits for its callback;
        // otherwise the current car data is forwarded at once.
        if (mIsNeedOcr) {
            showProDialogHint();
            mVerModel.getCarOcrType(carNum, carNumColor);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("car_info", mCarInfo);
            bundle.putBoolean("from_inner", mFromInner);
            startActivity(CarVertifyActivity.class, bundle);
        }
    }


    private void oppenCamera() {
        // All three permissions are requested together and the subscriber receives a single
        // Boolean; when it is false only a toast appears and no picker opens.
        mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(new Consumer<Boolean>() {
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

    public void ShowButtomPicDialog() {
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_choose_pic)
                .setScreenWidthP(1.0f)//屏幕宽度占比
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.4f)//背景透明度
                .setBuildChildListener(new IDialog.OnBuildListener() {

                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        TextView tvSelectFromGlary = view.findViewById(R.id.tv_select_from_gralay);
                        TextView tvSelectFromCapture = view.findViewById(R.id.tv_select_from_capture);
                        TextView tvCancel = view.findViewById(R.id.tv_cancel);

                        tvSelectFromGlary.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Argument 0 is used for the gallery row and 1 for the capture
                                // row; each row dismisses the sheet after handing off to the
                                // model.
                                mVerModel.takePhoto(0);
                                dialog.dismiss();
                            }
                        });

                        tvSelectFromCapture.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mVerModel.takePhoto(1);
                                dialog.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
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
     * Reuses the bank-unbinding dialog layout with relabelled buttons; when isVisibility is false,
     * only the cancel button remains, so the user cannot continue.
     */
    public void ShowCarOnlyDialog(boolean isVisibility, String msg) {
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_unbind_bank)
                .setScreenWidthP(0.74f)//屏幕宽度占比
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.4f)//背景透明度
                .setBuildChildListener(new IDialog.OnBuildListener() {

                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        TextView tvTips = view.findViewById(R.id.tv_dialog_tips);
                        Button btnLatter = view.findViewById(R.id.btn_latter);
                        Button btnContinue = view.findViewById(R.id.btn_continue);

                        btnContinue.setText("确定");
                        btnLatter.setText("取消");
                        tvTips.setText(msg);

                        if (!isVisibility) btnContinue.setVisibility(View.GONE);


                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                // Confirming resumes the flow that a unique car would take.
                                ocrZj();
                            }
                        });

                        btnLatter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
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
        // The model is given the result first, so photos picked or captured elsewhere come back
        // through photoSuccess, photoFail or photoCancel.
        mVerModel.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void photoSuccess(String path) {
        showProDialogHint();
        // The progress dialog stays up until ocrPhotoSuccess or requestFail hides it.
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

        // The cast assumes the model returns driving-permit data for OCR_DRIVER_PERMIT_METHOD.
        OcrDrivePermitInfo mOcrDriverPermitInfo = (OcrDrivePermitInfo) info;

        Glide.with(mContext).load(picUrl).into(mIvXsz);
        mIvXsz.setTag(picUrl);
        mIvCastXsz.setVisibility(View.VISIBLE);

        // Front-side fields supply number, VIN, owner, dates and use property, and the back side
        // supplies the issuing authority; plate colour is not recognised and must still be picked.
        mTvCarNum.setText(mOcrDriverPermitInfo.getInfo_Positive().getCarNumber());

        mCarInfo.setCarNumber(mOcrDriverPermitInfo.getInfo_Positive().getCarNumber());
        mCarInfo.setVin(mOcrDriverPermitInfo.getInfo_Positive().getVin());
        mCarInfo.setCarOwner(mOcrDriverPermitInfo.getInfo_Positive().getOwner());
        mCarInfo.setRegisterDate(mOcrDriverPermitInfo.getInfo_Positive().getRegister_date());
        mCarInfo.setIssueDate(mOcrDriverPermitInfo.getInfo_Positive().getIssue_date());
        mCarInfo.setUseProperty(mOcrDriverPermitInfo.getInfo_Positive().getUse_Property());
        mCarInfo.setInstitution(mOcrDriverPermitInfo.getInfo_negative().getLicenceIssuingAuthority());
        mCarInfo.setDrivingLicenseImage(picUrl);

        // Marks that the extra OCR-type request must run before moving on.
        mIsNeedOcr = true;
    }

    @Override
    public void requestFail(String msg) {
        hideProDialogHint();
        showToast(msg);
    }

    @Override
    public void getRoadTransportLicenseNumberResult(int resultCode, String msg) {
        // Navigation happens whatever the code is; only a success code stores msg as the road
        // transport licence number.
        if (resultCode == Constants.SUCCESSCODE) {
            mCarInfo.setRoadTransportLicenseNumber(msg);
        }

        hideProDialogHint();

        Bundle bundle = new Bundle();
        bundle.putSerializable("car_info", mCarInfo);
        bundle.putBoolean("from_inner", mFromInner);
        startActivity(CarVertifyActivity.class, bundle);
    }

    @Override
    public void queryCarIsOnlySuccess(int code, String msg) {
        hideProDialogHint();
        boolean isVisibity = false;
        // Example: SUCCESSCODE goes straight on with no dialog; CAREXIST shows the dialog with a
        // confirm button; 401 shows it with cancel only; any other code shows msg as a toast and
        // then the cancel-only dialog.
        switch (code) {
            case Constants.SUCCESSCODE:
                ocrZj();
                return;
            case 401:
                isVisibity = false;
                break;
            case Constants.CAREXIST:
                isVisibity = true;
                break;
            default:
                showToast(msg);
                break;

        }

        ShowCarOnlyDialog(isVisibity, msg);
    }


    private void showPicker() {
        List<CarInfomationInfo.CarDesInfo> carColorList = new ArrayList<>();
        carColorList.add(new CarInfomationInfo.CarDesInfo("蓝色"));
        carColorList.add(new CarInfomationInfo.CarDesInfo("黄色"));
        carColorList.add(new CarInfomationInfo.CarDesInfo("绿色"));

        // The picker writes the chosen colour into mTvCarEneger, which checkData reads back.
        SingleOptionsPicker.openOptionsPicker(this, carColorList, "车牌颜色", mTvCarEneger);
    }
}
