/*
 * Walks a driver through four photo uploads (ID card front, ID card back, driving licence and
 * qualification certificate), fills the text fields from OCR results or from a saved DriverInfo,
 * then verifies the data and submits it. Tapping an upload area records a step index in
 * mCurrentIndex and asks for permissions before the picture-source sheet opens. The model answers
 * through the IVertifyView callbacks: photoSuccess picks OCR or a plain upload by that index, and
 * ocrPhotoSuccess hands the returned object to initStep. Each image view's tag holds its image
 * path, and checkData treats a null tag as a missing upload. Submitting runs checkData, then the
 * phone/ID check, then saveDriver, then a success dialog that either opens car licence
 * verification or posts a DriverVertifyEvent and closes.
 */
package driver.bd.cn.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ruffian.library.widget.RImageView;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.dto.CarInfo;
import driver.bd.cn.entity.dto.CarInfomationInfo;
import driver.bd.cn.entity.dto.DriverInfo;
import driver.bd.cn.entity.dto.LoginInfo;
import driver.bd.cn.entity.dto.OcrCarInfo;
import driver.bd.cn.entity.dto.OcrIdInfo;
import driver.bd.cn.entity.request.RequestAddDriver;
import driver.bd.cn.event.DriverVertifyEvent;
import driver.bd.cn.model.IVertifyModel;
import driver.bd.cn.model.impl.VertifyModelImp;
import driver.bd.cn.util.ButtonUtils;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.IVertifyView;
import driver.bd.cn.widget.SingleOptionsPicker;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * 司机认证页
 */
public class DriverVertifyActivity extends BaseActivity implements View.OnClickListener, IVertifyView {

    @BindView(R.id.iv_sfzfm)
    RImageView mIvSfzfm;
    @BindView(R.id.iv_jsz)
    RImageView mIvJsz;
    @BindView(R.id.iv_sfzzm)
    RImageView mIvSfzm;
    @BindView(R.id.rv_sfzfm)
    RelativeLayout mRvSfzfm;
    @BindView(R.id.rv_jsz)
    RelativeLayout mRvJsz;
    @BindView(R.id.rv_sfzzm)
    RelativeLayout mRvSfzm;
    @BindView(R.id.btn_do_next)
    Button mBtnDoNext;
    @BindView(R.id.tv_driver_name)
    TextView mTvDriverName;
    @BindView(R.id.tv_driver_id)
    TextView mTvDriverId;
    @BindView(R.id.tv_driver_phone)
    TextView mTvDriverPhone;
    @BindView(R.id.tv_driver_licence_type)
    TextView mTvDriverLicenceType;
    @BindView(R.id.tv_driver_licence_start)
    TextView mTvLicenseStart;
    @BindView(R.id.tv_driver_licence_end)
    TextView mTvLicenseEnd;
    @BindView(R.id.tv_cyzg)
    TextView mTvCyzg;
    @BindView(R.id.rv_cyzgz)
    RelativeLayout mRvCyzgz;
    @BindView(R.id.iv_cyzgz)
    RImageView mIvCyzgz;
    @BindView(R.id.tv_checkfail_tips)
    TextView mTvCheckFailTips;
    @BindView(R.id.ll_step_one)
    LinearLayout mLlStepOne;//第一个步骤布局
    @BindView(R.id.ll_step_two)
    LinearLayout mLlStepTwo;//第二个步骤布局
    @BindView(R.id.ll_step_three)
    LinearLayout mLlStepThree;//第三个步骤布局
    @BindView(R.id.ll_step_four)
    LinearLayout mLlStepFour;//第四个步骤布局

    @BindView(R.id.tv_step_one)
    TextView mTvStepOne;
    @BindView(R.id.tv_step_two)
    TextView mTvStepTwo;
    @BindView(R.id.tv_step_three)
    TextView mTvStepThree;
    @BindView(R.id.tv_step_four)
    TextView mTvStepFour;
    @BindView(R.id.iv_cast_cyzgz)
    RImageView mIvCastCyzgz;
    @BindView(R.id.iv_cast_jsz)
    RImageView mIvCastJsz;
    @BindView(R.id.iv_cast_sfzfm)
    RImageView mIvCastSfzfm;
    @BindView(R.id.iv_cast_sfzzm)
    RImageView mIvCastSfzm;
    @BindView(R.id.ev_licens_organization)
    EditText mEtLicensOrganization;
    private IVertifyModel mVerModel;
    /**
     * Sent unchanged as the audit value in every request that checkData builds.
     */
    private String mAudit = "1";
    /**
     * Read from the "phone" preference in init. checkData requires it, queryDriver uses it, and
     * both success-dialog buttons store it under "token".
     */
    private String mPhone;
    /**
     * Step being uploaded: 0 ID front, 1 ID back, 2 driving licence, 3 qualification certificate.
     * onClick sets it, and photoSuccess and ocrPhotoSuccess read it to route the returned picture.
     */
    private int mCurrentIndex;
    /**
     * OCR result for the ID front. When present, checkData takes sex, birthday and address from it
     * instead of from mDriverInfo.
     */
    private OcrIdInfo mIdInfoPositive;
    private OcrIdInfo mIdInfoNagative;
    private OcrCarInfo mCarInfo;
    private LoginInfo mLoginInfo;
    /**
     * Driver record carried by the login info. initView uses it to prefill the fields, and
     * checkData falls back to it for sex and birth date.
     */
    private DriverInfo mDriverInfo;
    /**
     * Rebuilt at the start of every checkData call, even when validation then fails.
     * upLoadDriverInfo sends whatever is stored here.
     */
    private RequestAddDriver mRequestAddDriver;
    private boolean mIdCheckResult = true;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_vertify;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        mVerModel = new VertifyModelImp(this, this);
        setCentreTitle("司机认证");
        initListener();
        // The login info comes in as a Serializable extra under "login_info".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mLoginInfo = (LoginInfo) bundle.getSerializable("login_info");
        }
        // Without login info, mDriverInfo stays null and initView does not run. The click
        // listeners are already attached by this point, so the screen is still interactive.
        if (mLoginInfo == null) {
            return;
        }
        mDriverInfo = mLoginInfo.getDriver();
        // Defaults to an empty string, which StringUtil.isBlank treats as missing, so the phone
        // view keeps its layout text.
        mPhone = appPreferences.getString("phone", "");
        if (!StringUtil.isBlank(mPhone)) {
            mTvDriverPhone.setText(mPhone);
        }
        initView();
    }

    private void initView() {
        // For each of the four steps, a non-blank saved image URL marks the step done, loads the
        // image and stores the URL as the view's tag. checkData then accepts that step without a
        // new photo. A blank URL leaves an upload prompt instead.
        if (mDriverInfo != null) {
            mTvDriverName.setText(StringUtil.formatString(mDriverInfo.getDriverName()));
            mTvDriverId.setText(StringUtil.formatString(mDriverInfo.getIdCard()));
            mTvDriverLicenceType.setText(StringUtil.formatString(mDriverInfo.getDrivingType()));
            // Overwrites the phone text set in init with the formatted value.
            mTvDriverPhone.setText(StringUtil.formatString(mPhone));
            mTvLicenseEnd.setText(StringUtil.formatString(mDriverInfo.getDrivingLicenseTimeEnd()));
            mTvLicenseStart.setText(StringUtil.formatString(mDriverInfo.getDrivingLicenseTimeStart()));
            mTvCyzg.setText(StringUtil.formatString(mDriverInfo.getQualificationNumber()));
            mEtLicensOrganization.setText(StringUtil.formatString(mDriverInfo.getLicenceIssuingAuthority()));
            mTvStepOne.setVisibility(View.VISIBLE);
            //设置身份证正面
            if (!StringUtil.isBlank(mDriverInfo.getIdcardFront())) {//如果存在则设置成功
                mLlStepOne.setBackground(getDrawable(R.drawable.bg_vertify_mid_do));
                mTvStepOne.setText("上传成功");
                mIvCastSfzm.setVisibility(View.VISIBLE);

                Glide.with(mContext).load(mDriverInfo.getIdcardFront()).into(mIvSfzm);
                // The tag, not the loaded image, is what checkData validates and what goes into
                // the request.
                mIvSfzm.setTag(mDriverInfo.getIdcardFront());
            } else {
                mTvStepOne.setText("请上传身份证正面");
            }
            //设置身份证反面
            mTvStepTwo.setVisibility(View.VISIBLE);
            if (!StringUtil.isBlank(mDriverInfo.getIdcardBack())) {//如果存在则设置成功
                mLlStepTwo.setBackground(getDrawable(R.drawable.bg_vertify_mid_do));
                mTvStepTwo.setText("上传成功");
                mIvCastSfzfm.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mDriverInfo.getIdcardBack()).into(mIvSfzfm);
                mIvSfzfm.setTag(mDriverInfo.getIdcardBack());
            } else {
                mTvStepTwo.setText("请上传身份证背面");
            }
            //设置驾驶证
            mTvStepThree.setVisibility(View.VISIBLE);
            if (!StringUtil.isBlank(mDriverInfo.getDriverLicenseFront())) {//如果存在则设置成功
                mLlStepThree.setBackground(getDrawable(R.drawable.bg_vertify_mid_do));
                mTvStepThree.setText("上传成功");
                mIvCastJsz.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mDriverInfo.getDriverLicenseFront()).into(mIvJsz);
                mIvJsz.setTag(mDriverInfo.getDriverLicenseFront());
            } else {
                mTvStepThree.setText("请上传驾驶证原件");
            }
            //设置从业资格证
            mTvStepFour.setVisibility(View.VISIBLE);
            if (!StringUtil.isBlank(mDriverInfo.getQualificationImage())) {//如果存在则设置成功
                mLlStepFour.setBackground(getDrawable(R.drawable.bg_vertify_mid_do));
                mTvStepFour.setText("上传成功");
                Glide.with(mContext).load(mDriverInfo.getQualificationImage()).into(mIvCyzgz);
                mIvCastCyzgz.setVisibility(View.VISIBLE);
                mIvCyzgz.setTag(mDriverInfo.getQualificationImage());
            } else {
                mTvStepFour.setText("请上传从业资格证");
            }
        }
    }

    /**
     * Name, ID, phone and licence type get no listeners, so they change only through OCR or
     * prefill. The two licence dates open a picker, and the issuing organisation is a free-text
     * EditText.
     */
    private void initListener() {
        mRvJsz.setOnClickListener(this);
        mRvCyzgz.setOnClickListener(this);
        mRvSfzfm.setOnClickListener(this);
        mRvSfzm.setOnClickListener(this);
        mBtnDoNext.setOnClickListener(this);
        mTvLicenseStart.setOnClickListener(this);
        mTvLicenseEnd.setOnClickListener(this);
    }

    private void oppenCamera() {
        // The sheet opens only when the single Boolean emitted by RxPermissions is true, which
        // needs all three permissions granted. Otherwise only a toast is shown.
        mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_do_next:
                // Returns early when ButtonUtils reports a fast repeat click on this button, so a
                // double tap does not start two checks.
                if (ButtonUtils.isFastDoubleClick(R.id.btn_do_next)) {
                    return;
                }
                if (checkData()) {
                    showProDialogHint();
                    // Sends the phone, ID number and name exactly as shown on screen. The progress
                    // dialog opened here stays up through the save until a success, failure or
                    // empty-request path hides it.
                    mVerModel.phoneAndIdCheck(mTvDriverPhone.getText().toString(), mTvDriverId.getText().toString(), mTvDriverName.getText().toString());//司机手机号和司机身份证号核验
                }
                break;
            case R.id.rv_cyzgz:
                oppenCamera();
                // The index is set after the permission request starts, but it is only read when a
                // picture comes back. If the user taps another area before picking, the picture is
                // routed to the step tapped last.
                mCurrentIndex = 3;
                break;
            case R.id.rv_jsz:
                //调用摄像头拍照
                oppenCamera();
                mCurrentIndex = 2;
                break;
            case R.id.rv_sfzfm:
                //调用摄像头拍照
                oppenCamera();
                mCurrentIndex = 1;
                break;
            case R.id.rv_sfzzm:
                //调用摄像头拍照
                oppenCamera();
                mCurrentIndex = 0;
                break;
            case R.id.tv_driver_licence_start://发证时间
                showTimerPicker(mTvLicenseStart);
                break;
            case R.id.tv_driver_licence_end://过期时间
                showTimerPicker(mTvLicenseEnd);
                break;
        }
    }

    private void showTimerPicker(TextView textView) {
        // The chosen time ends up in the passed TextView, which checkData later reads as the
        // licence start or end date.
        SingleOptionsPicker.openTimeOptionsPicker(this, "时间选择", new boolean[]{true, true, true, false, false, false}, textView);
    }

    /**
     * Applies a fresh upload to one step, mirroring initView. The object is cast by index:
     * OcrIdInfo for 0 and 1, OcrCarInfo for 2, and ignored for 3. A result of another type throws
     * ClassCastException.
     */
    private void initStep(int index, Object object, String path) {
        switch (index) {
            case 0://身份证正面
                mLlStepOne.setBackground(getDrawable(R.drawable.bg_vertify_mid_do));
                mTvStepOne.setText("上传成功");
                mTvStepOne.setVisibility(View.VISIBLE);
                mIdInfoPositive = (OcrIdInfo) object;
                mTvDriverName.setText(StringUtil.formatString(mIdInfoPositive.getName()));
                mTvDriverId.setText(StringUtil.formatString(mIdInfoPositive.getIdcard()));
                mIvCastSfzm.setVisibility(View.VISIBLE);
                // The qualification-number field is filled with the same ID number that OCR read
                // from the front side.
                mTvCyzg.setText(StringUtil.formatString(mIdInfoPositive.getIdcard()));//从业资格证号
                Glide.with(mContext).load(path).into(mIvSfzm);
                mIvSfzm.setTag(path);
                break;
            case 1://身份证反面
                mLlStepTwo.setBackground(getDrawable(R.drawable.bg_vertify_mid_do));
                mTvStepTwo.setText("上传成功");
                mTvStepTwo.setVisibility(View.VISIBLE);
                mIdInfoNagative = (OcrIdInfo) object;
                mIvCastSfzfm.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(path).into(mIvSfzfm);
                mIvSfzfm.setTag(path);
                break;
            case 2://驾驶证
                mLlStepThree.setBackground(getDrawable(R.drawable.bg_vertify_mid_do));
                mTvStepThree.setText("上传成功");
                mTvStepThree.setVisibility(View.VISIBLE);
                mCarInfo = (OcrCarInfo) object;
                // Licence type, both dates and the issuing organisation all come from the
                // positive-side part of the licence OCR result.
                mTvDriverLicenceType.setText(mCarInfo.getInfo_Positive().getType());
                mIvCastJsz.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(path).into(mIvJsz);
                mIvJsz.setTag(path);
                mTvLicenseStart.setText(mCarInfo.getInfo_Positive().getBegin_date());
                mTvLicenseEnd.setText(mCarInfo.getInfo_Positive().getEnd_date());
                // The organisation is only a starting value here, because the EditText stays
                // editable before submit.
                mEtLicensOrganization.setText(mCarInfo.getInfo_Positive().getNativePlace());
                break;
            case 3://从业资格证
                mLlStepFour.setBackground(getDrawable(R.drawable.bg_vertify_mid_do));
                mTvStepFour.setText("上传成功");
                mTvStepFour.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(path).into(mIvCyzgz);
                mIvCastCyzgz.setVisibility(View.VISIBLE);
                mIvCyzgz.setTag(path);
                break;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The model gets every activity result before the base class does.
        mVerModel.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void photoSuccess(String imagePath) {
        // Shown for every step. The OCR paths hide it in ocrPhotoSuccess or requestFail.
        showProDialogHint();
        switch (mCurrentIndex) {
            case 0: //身份证正面
                // Both ID sides use the same OCR method. Which side was read is known only from
                // mCurrentIndex when initStep runs.
                mVerModel.picOcrData(imagePath, Constants.OCR_ID_METHOD);
                break;
            case 1: //身份证反面
                mVerModel.picOcrData(imagePath, Constants.OCR_ID_METHOD);
                break;
            case 2://驾驶证
                mVerModel.picOcrData(imagePath, Constants.OCR_DRIVER_LICENCE_METHOD);
                break;
            case 3://从业资格证
                // The qualification certificate gets no OCR, only an upload of the image.
                mVerModel.upLoadPic(imagePath);
                break;
        }
    }

    @Override
    public void photoFail(String msg) {
        // Nothing is hidden here because no progress dialog was opened before this failure.
        showToast(msg);
    }

    /**
     * Cancelling changes nothing. mCurrentIndex keeps the last tapped step.
     */
    @Override
    public void photoCancel() {

    }

    @Override
    public void ocrPhotoSuccess(Object object, String path) {
        hideProDialogHint();
        // Uses the current mCurrentIndex, so the object must match that step's expected type.
        initStep(mCurrentIndex, object, path);
    }

    @Override
    public void requestFail(String msg) {
        // Shared failure path for OCR, upload and save requests. It hides the progress dialog and
        // shows the message.
        hideProDialogHint();
        showToast(msg);
    }

    @Override
    public void phoneAndIdCheckSuccess() {
        // The progress dialog is left open on purpose, because the save request follows at once.
        showToast("核验成功");
        upLoadDriverInfo();//上传司机信息
    }

    @Override
    public void checkFail(String msg) {
        // Ends the submit flow after a failed phone/ID check. No save is attempted.
        hideProDialogHint();
        showToast(msg);
    }

    @Override
    public void saveDriverSuccess() {
        //保存司机信息成功
        ShowUploadDialog();
        // Reloads the driver into DataManager, so the main screen's status dialog that the dialog's
        // DriverVertifyEvent triggers reads the new status.
        mVerModel.queryDriver(mPhone);
        // Hidden only after the dialog is shown and the driver reload has started.
        hideProDialogHint();
    }

    /**
     * No-op, because this screen has no use for car information.
     */
    @Override
    public void getCarInfomation(CarInfomationInfo carInfomationInfo) {

    }

    @Override
    public void getDriverInfoSuccess(DriverInfo driverInfo) {
        // Stores the reloaded driver in the shared DataManager singleton, where other screens can
        // read it.
        DataManager.getInstance().setmDriverInfo(driverInfo);
    }

    /**
     * 上传司机信息
     */
    private void upLoadDriverInfo() {
        // Because checkData assigns a new request before any check, this is null only if checkData
        // never ran.
        if (mRequestAddDriver == null) {
            hideProDialogHint();
            showToast("司机信息为空");
            return;
        }
        mVerModel.saveDriver(mRequestAddDriver);
    }

    private boolean checkData() {
        // Checks run in a fixed order: the three required image tags, the phone, the licence type,
        // the ID/name/date fields, then the organisation. The first failure shows a toast and
        // returns false.
        mRequestAddDriver = new RequestAddDriver();
        if (mIvSfzm.getTag() == null) {
            showToast("请上传身份证正面照片");
            return false;
        }
        if (mIvSfzfm.getTag() == null) {
            showToast("请上传身份证反面照片");
            return false;
        }
        if (mIvJsz.getTag() == null) {
            showToast("请上传驾驶证照片");
            return false;
        }
        if (StringUtil.isBlank(mPhone)) {
            showToast("手机号码为空");
            return false;
        }
        String idCard = mTvDriverId.getText().toString();
        String name = mTvDriverName.getText().toString();
        String type = mTvDriverLicenceType.getText().toString();
        String qualificationNumber = mTvCyzg.getText().toString();
        String drivingLicenseTimeStart = mTvLicenseStart.getText().toString();
        String drivingLicenseTimeEnd = mTvLicenseEnd.getText().toString();
        String licenceIssuingAuthority = mEtLicensOrganization.getText().toString();
        // A blank type means the licence OCR gave no type and no saved value exists.
        if (StringUtil.isBlank(type)) {
            showToast("驾驶证信息识别不全");
            return false;
        }
        String sex;
        String dateBirth;
        // Example: a driver who keeps the saved ID photos and retakes only the licence has a null
        // mIdInfoPositive, so sex and birth date come from mDriverInfo.
        if (mIdInfoPositive != null) {
            sex = mIdInfoPositive.getSex();
            dateBirth = mIdInfoPositive.getBirthday();
        } else {
            sex = mDriverInfo.getSex();
            dateBirth = mDriverInfo.getDateBirth();
        }
        // The same message is shown for blank licence dates, not only for missing ID fields.
        if (StringUtil.isBlank(idCard) || StringUtil.isBlank(name) ||

                StringUtil.isBlank(drivingLicenseTimeStart) || StringUtil.isBlank(drivingLicenseTimeEnd)) {
            showToast("身份证识别信息不全");
            return false;
        }
        if (StringUtil.isBlank(licenceIssuingAuthority)) {
            showToast("发证机关尚未填写");
            return false;
        }
        // The address is set only from a fresh front-side OCR result with a non-blank address.
        // Otherwise the request keeps its default.
        if (mIdInfoPositive != null && !StringUtil.isBlank(mIdInfoPositive.getAddress()))
            mRequestAddDriver.setAddress(mIdInfoPositive.getAddress());
        mRequestAddDriver.setMobileNumber(mPhone);
        mRequestAddDriver.setIdCard(idCard);
        mRequestAddDriver.setSex(StringUtil.formatString(sex));
        mRequestAddDriver.setDriverName(name);
        mRequestAddDriver.setDateBirth(StringUtil.formatString(dateBirth));
        mRequestAddDriver.setDrivingType(type);
        // These tag reads are safe from null only because the checks above already returned false
        // for a null tag.
        mRequestAddDriver.setIdcardFront(mIvSfzm.getTag().toString());
        mRequestAddDriver.setIdcardBack(mIvSfzfm.getTag().toString());
        mRequestAddDriver.setDriverLicenseFront(mIvJsz.getTag().toString());
        mRequestAddDriver.setAudit(mAudit);
        mRequestAddDriver.setLicenceIssuingAuthority(licenceIssuingAuthority);//发证机关
        mRequestAddDriver.setDrivingLicenseTimeEnd(drivingLicenseTimeEnd);
        mRequestAddDriver.setDrivingLicenseTimeStart(drivingLicenseTimeStart);
        mRequestAddDriver.setQualificationNumber(qualificationNumber);
        // The qualification image is optional. When present, its path goes into the hold-ID-card
        // field of the request.
        if (mIvCyzgz.getTag() != null) {
            mRequestAddDriver.setHoldIdCard(mIvCyzgz.getTag().toString());
        }
        return true;
    }

    //选择图片类型弹窗
    public void ShowButtomPicDialog() {
        // Bottom sheet, full screen width. Gallery calls takePhoto(0) and
        // camera calls takePhoto(1). The back key does not close it, but tapping outside does.
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_choose_pic)  //自定义弹窗布局 , 点击事件需自行绑定
                .setScreenWidthP(1.0f)  //屏幕宽度比例
                .setGravity(Gravity.BOTTOM)       //位置
                .setWindowBackgroundP(0.4f) //背景半透明(取值 0.0 - 1.0)
                .setBuildChildListener(new IDialog.OnBuildListener() {  // 通过该接口, 监听弹窗生成的过程, 可以在其中对子View作更改(如设置点击事件)
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        // The view IDs must exist in dialog_choose_pic, since the lookups here are
                        // used without null checks.
                        TextView mTvSelectGralay = view.findViewById(R.id.tv_select_from_gralay);
                        TextView mTvSelectCapture = view.findViewById(R.id.tv_select_from_capture);
                        TextView mTvCancel = view.findViewById(R.id.tv_cancel);

                        mTvSelectGralay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mVerModel.takePhoto(0);
                                dialog.dismiss();
                            }
                        });
                        mTvSelectCapture.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mVerModel.takePhoto(1);
                                dialog.dismiss();
                            }
                        });
                        mTvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only closes the sheet. mCurrentIndex keeps the step that
                                // was tapped.
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setCancelableOutSide(true) // 点击外部是否可取消弹窗
                .setAnimStyle(0)  //弹窗进出动画
                .setCancelable(false) // 是否可点击返回键取消弹窗
                .show();
    }

    /**
     * Centred success dialog. Both buttons store the phone under "token"
     * and then finish this screen.
     */
    public void ShowUploadDialog() {
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_upload_success)  // 自定义弹窗布局 , 点击事件需自行绑定
                .setScreenWidthP(0.74f)  // 屏幕宽度比例
                .setGravity(Gravity.CENTER)       //位置
                .setWindowBackgroundP(0.4f) // 背景半透明(取值 0.0 - 1.0)
                //通过监听，实现动态修改弹窗状态
                .setBuildChildListener(new IDialog.OnBuildListener() {  // 通过该接口, 监听弹窗生成的过程, 可以在其中对子View作更改(如设置点击事件)
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        // Both buttons depend on mPhone and dismiss the dialog before the screen
                        // finishes.
                        Button btnLatter = view.findViewById(R.id.btn_latter);
                        Button btnContinue = view.findViewById(R.id.btn_continue);
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                appPreferences.put("token", mPhone);//缓存司机号码
                                // The car info from the original login is passed to
                                // CarLicensVertifyActivity under "car_info".
                                CarInfo carInfo = mLoginInfo.getCar();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("car_info", carInfo);
                                startActivity(CarLicensVertifyActivity.class, bundle);
                                finish();
                            }
                        });
                        btnLatter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                appPreferences.put("token", mPhone);//缓存司机号码
                                // Posts DriverVertifyEvent(true) and closes this screen instead of
                                // opening the next one.
                                EventBus.getDefault().post(new DriverVertifyEvent(true));
                                finish();
                            }
                        });
                    }
                })
                .setCancelableOutSide(true) // 点击外部是否可取消弹窗
                .setAnimStyle(0)  // 弹窗进出动画
                .setCancelable(false) // 是否可点击返回键取消弹窗
                .show();
    }
}
