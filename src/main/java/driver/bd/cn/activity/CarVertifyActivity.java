/*
 * Runs a vehicle certification form with four image slots. The form is pre-filled from a CarInfo
 * in the launching Intent, and the user picks photos, list values and dates before the form is
 * checked and sent as a RequestSaveCar. Clicks call the ICarVertifyModel (takePhoto, upLoadPic,
 * getCarInfomation, saveCar), and the model answers through the IVertifyCarView callbacks such as
 * photoSuccess, upLoadPicSuccess and saveCarSuccess. mCurrentIndex names the image slot a pending
 * photo belongs to, and mCurrenSelect names the list picker that is open, so later callbacks know
 * where their result goes. Each image URL is kept as its RImageView's tag, and the save request
 * reads those tags.
 */
package driver.bd.cn.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ruffian.library.widget.RImageView;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.entity.dto.CarInfo;
import driver.bd.cn.entity.dto.CarInfomationInfo;
import driver.bd.cn.entity.dto.CarOcrTypeInfo;
import driver.bd.cn.entity.request.RequestSaveCar;
import driver.bd.cn.event.BindCarEvent;
import driver.bd.cn.model.ICarVertifyModel;
import driver.bd.cn.model.impl.CarVertifyModelImp;
import driver.bd.cn.util.ButtonUtils;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.IVertifyCarView;
import driver.bd.cn.widget.PointLengthFilter;
import driver.bd.cn.widget.SingleOptionsPicker;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts both as the click listener for every tappable slot and field and as the view the model
 * calls back into, so all user input and model results pass through this one object.
 */
public class CarVertifyActivity extends BaseActivity implements View.OnClickListener, IVertifyCarView {
    @BindView(R.id.tv_step_one)
    TextView mTvStepOne;
    @BindView(R.id.tv_step_two)
    TextView mTvStepTwo;
    @BindView(R.id.tv_step_three)
    TextView mTvStepThree;
    @BindView(R.id.tv_step_four)
    TextView mTvStepFour;
    @BindView(R.id.ll_step_one)
    LinearLayout mLlStepOne;
    @BindView(R.id.ll_step_two)
    LinearLayout mLlStepTwo;
    @BindView(R.id.ll_step_three)
    LinearLayout mLlStepThree;
    @BindView(R.id.ll_step_four)
    LinearLayout mLlStepFour;
    /**
     * The four tappable image slots; onClick maps rv_dlxkz to index 0, rv_dlysxkz to 1, rv_rchz to
     * 2 and rv_bxk to 3, and initStep uses the same numbering.
     */
    @BindView(R.id.rv_dlxkz)
    RelativeLayout mRvDlxkz;
    @BindView(R.id.rv_dlysxkz)
    RelativeLayout mRvdlysxkz;
    @BindView(R.id.rv_rchz)
    RelativeLayout mRvRchz;
    @BindView(R.id.rv_bxk)
    RelativeLayout mRvBxk;
    /**
     * Preview images whose tag holds the slot's image URL, set either in initData or after an
     * upload, and read back in upLoadCarInfo.
     */
    @BindView(R.id.iv_dlxkz)
    RImageView mIvDlxkz;
    @BindView(R.id.iv_dlysxkz)
    RImageView mIvDlysxkz;
    /**
     * Overlay views shown on a slot once it holds an image.
     */
    @BindView(R.id.iv_cast_dlxkz)
    RImageView mIvCastDlxkz;
    @BindView(R.id.iv_cast_dlysxkz)
    RImageView mIvCastDlysxkz;
    @BindView(R.id.iv_cast_rchz)
    RImageView mIvCastRchz;
    @BindView(R.id.iv_cast_bxk)
    RImageView mIvCastBxk;
    @BindView(R.id.iv_rchz)
    RImageView mIvRchz;
    @BindView(R.id.iv_bxk)
    RImageView mIvBxk;
    @BindView(R.id.ll_do_next)
    LinearLayout mLlDoNext;
@BindView(R.id.et_transportlicense_num)
EditText mEtroadTransportLicenseNumber;
    @BindView(R.id.tv_car_type)
    TextView mTvCarType;
    @BindView(R.id.tv_car_length)
    TextView mTvCarLength;
    @BindView(R.id.et_car_weight)
    EditText mEtCarWeight;
    @BindView(R.id.tv_enger_type)
    TextView mTvEngerType;
    @BindView(R.id.ev_licens_organization)
    EditText mEtCarLicensOrganization;
  @BindView(R.id.tv_roadtransportlicense_date)
    TextView mTvRoadTransportLicenseDate;

    @BindView(R.id.tv_regist_date)
    TextView mTvRegistDate;
    @BindView(R.id.tv_authority_date)
    TextView mtvAuthorityDate;
    @BindView(R.id.tv_car_num)
    TextView mTvCarNum;
    @BindView(R.id.et_full_weight)
    EditText mEtFullWeight;
    @BindView(R.id.et_vehicle_num)
    EditText mEtVehicleNum;
    @BindView(R.id.et_car_ower)
    EditText mEtCarOwer;
    @BindView(R.id.et_use_type)
    EditText mEtCarUseType;
    @BindView(R.id.tv_car_enger)
    TextView mTvCarEneger;
    @BindView(R.id.tv_road_operative_license)
    EditText mEtRoadOperativeLicense;
    /**
     * Visible only while the tractor car type is selected, toggled in showPicker's callback.
     */
    @BindView(R.id.tv_truck_tractor_tips)
    TextView mTvTruckTractorTips;
    /**
     * Filled by the getCarInfomation callback; mCarLengthList stays null until the first fetch,
     * which onClick uses to decide whether to fetch or open the picker directly.
     */
    private List<CarInfomationInfo.CarDesInfo> mCarModelList;
    private List<CarInfomationInfo.CarDesInfo> mCarLengthList;
    /**
     * Built locally in init, so the energy picker never needs a fetch.
     */
    private List<CarInfomationInfo.CarDesInfo> mCarEngerList;
    private ICarVertifyModel mVerModel;
    /**
     * Which picker is open: 1 car length, 2 car type, 3 energy type; read by showPicker and by its
     * selection callback.
     */
    private int mCurrenSelect;
    /**
     * Image slot 0 to 3 that the next uploaded photo is applied to in upLoadPicSuccess.
     */
    private int mCurrentIndex;
    /**
     * Set from the Intent in initData; upLoadCarInfo reads its driving licence image and its
     * isModify flag.
     */
    private CarInfo mCarInfo;
    /**
     * Chooses where saveCarSuccess navigates and is passed on to the tractor step.
     */
    private boolean mFromInner;
    /**
     * Previous car type chosen, so switching away from the tractor clears its locked values;
     * starting empty means a first non-tractor pick clears nothing.
     */
    private String mLastSelectCarType = "";

    @Override
    protected int getLayoutID() {
        return R.layout.activity_vertify_car;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        // The model receives this activity both as context and as the view it reports to.
        mVerModel = new CarVertifyModelImp(this, this);
        setCentreTitle("车辆认证");
        mCarEngerList = new ArrayList<>();
        mCarEngerList.add(new CarInfomationInfo.CarDesInfo("汽油"));
        mCarEngerList.add(new CarInfomationInfo.CarDesInfo("柴油"));
        mCarEngerList.add(new CarInfomationInfo.CarDesInfo("电"));
        mCarEngerList.add(new CarInfomationInfo.CarDesInfo("天然气"));
        mCarEngerList.add(new CarInfomationInfo.CarDesInfo("其他"));
        // One filter instance is shared by both weight fields, so they accept input under the same
        // rule.
        PointLengthFilter pointLengthFilter = new PointLengthFilter(5);
        mEtCarWeight.setFilters(new InputFilter[]{pointLengthFilter});
        mEtFullWeight.setFilters(new InputFilter[]{pointLengthFilter});
        // initData runs after the filters are set, so prefilled weights also pass through them,
        // because setText on an EditText applies its input filters.
        initListener();
        initData();
    }

    /**
     * Reads from_inner and car_info from the extras; with no extras the form stays empty and
     * mCarInfo stays null.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            mFromInner=bundle.getBoolean("from_inner",false);
            mCarInfo = (CarInfo) bundle.getSerializable("car_info");
            if (null!=mCarInfo){
                mTvCarNum.setText(StringUtil.formatString(mCarInfo.getCarNumber()));
                mTvCarType.setText(StringUtil.formatString(mCarInfo.getCarModel()));
                mTvCarLength.setText(StringUtil.formatString(mCarInfo.getCarLength()));
                mTvEngerType.setText(StringUtil.formatString(mCarInfo.getEnergyType()));
                mTvCarEneger.setText(StringUtil.formatString(mCarInfo.getCarNumberColor()));
                mEtVehicleNum.setText(StringUtil.formatString(mCarInfo.getVin()));
                mEtCarOwer.setText(StringUtil.formatString(mCarInfo.getCarOwner()));
                mEtCarUseType.setText(StringUtil.formatString(mCarInfo.getUseProperty()));
                mEtCarLicensOrganization.setText(StringUtil.formatString(mCarInfo.getInstitution()));
                mTvRegistDate.setText(StringUtil.formatString(mCarInfo.getRegisterDate()));
                mtvAuthorityDate.setText(StringUtil.formatString(mCarInfo.getIssueDate()));
                // Weights arrive in kilograms and are shown in tons; upLoadCarInfo converts them
                // back with TonToKg.
                mEtCarWeight.setText(StringUtil.kgToTon(mCarInfo.getLoadWeight()));
                mEtFullWeight.setText(StringUtil.kgToTon(mCarInfo.getTotalWeight()));
                mEtRoadOperativeLicense.setText(StringUtil.formatString(mCarInfo.getBusinessNo()));
                mEtroadTransportLicenseNumber.setText(StringUtil.formatString(mCarInfo.getRoadTransportLicenseNumber()));
                // All four step labels become visible whenever a CarInfo is supplied, even for
                // slots that have no image yet.
                mTvStepOne.setVisibility(View.VISIBLE);
                mTvStepTwo.setVisibility(View.VISIBLE);
                mTvStepThree.setVisibility(View.VISIBLE);
                mTvStepFour.setVisibility(View.VISIBLE);

                // Each slot is marked done only when its image URL is non-blank; storing the URL
                // as the tag lets a resubmit keep it without uploading again.
                if (!StringUtil.isBlank(mCarInfo.getRoadTransportLicenseImage())){
                    mLlStepOne.setBackground(getDrawable(R.drawable.bg_vertify_mid_do));
                    mIvCastDlxkz.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(mCarInfo.getRoadTransportLicenseImage()).into(mIvDlxkz);
                    mIvDlxkz.setTag(mCarInfo.getRoadTransportLicenseImage());
                }
                if (!StringUtil.isBlank(mCarInfo.getBusinessImage())){
                    mLlStepTwo.setBackground(getDrawable(R.drawable.bg_vertify_mid_do));
                    Glide.with(mContext).load(mCarInfo.getBusinessImage()).into(mIvDlysxkz);
                    mIvDlysxkz.setTag(mCarInfo.getBusinessImage());
                    mIvCastDlysxkz.setVisibility(View.VISIBLE);
                }

                if (!StringUtil.isBlank(mCarInfo.getWithCarImage())){
                    mLlStepThree.setBackground(getDrawable(R.drawable.bg_vertify_mid_do));
                    mIvCastRchz.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(mCarInfo.getWithCarImage()).into(mIvRchz);
                    mIvRchz.setTag(mCarInfo.getWithCarImage());
                }

                if (!StringUtil.isBlank(mCarInfo.getInsuranceCardImage())){
                    mLlStepFour.setBackground(getDrawable(R.drawable.bg_vertify_mid_do));
                    mIvCastBxk.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(mCarInfo.getInsuranceCardImage()).into(mIvBxk);
                    mIvBxk.setTag(mCarInfo.getInsuranceCardImage());
                }

            }

        }
    }

    /**
     * Wires the image slots, the submit button and the picker and date fields; the text inputs
     * need no listener because they are only read on submit.
     */
    private void initListener() {
        mRvdlysxkz.setOnClickListener(this);
        mRvDlxkz.setOnClickListener(this);
        mRvRchz.setOnClickListener(this);
        mRvBxk.setOnClickListener(this);
        mLlDoNext.setOnClickListener(this);
        mTvCarType.setOnClickListener(this);
        mTvCarLength.setOnClickListener(this);
        mTvEngerType.setOnClickListener(this);
        mTvRegistDate.setOnClickListener(this);
        mtvAuthorityDate.setOnClickListener(this);
        mTvRoadTransportLicenseDate.setOnClickListener(this);

    }
    /**
     * Asks for camera and storage permissions and opens the picture-source dialog only when the
     * emitted result is true; otherwise a toast explains that the permission is required.
     */
    private void oppenCamera() {
        mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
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
    public void onClick(View view) {
        switch (view.getId()) {
            // Repeated taps on submit are filtered by ButtonUtils keyed on the view id, so one
            // burst sends at most one request.
            case R.id.ll_do_next:
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_do_next)) {
                    upLoadCarInfo();
                }
                break;
            // mCurrentIndex is only read later, after the user has chosen a source and the model
            // reports the photo, so setting it right after the permission request still reaches
            // the upload callback.
            case R.id.rv_bxk:
                oppenCamera();
                mCurrentIndex = 3;
                break;
            case R.id.rv_dlxkz:
                oppenCamera();
                mCurrentIndex = 0;
                break;
            case R.id.rv_dlysxkz:
                oppenCamera();
                mCurrentIndex = 1;
                break;
            case R.id.rv_rchz:
                oppenCamera();
                mCurrentIndex = 2;
                break;
            // Car length and car type both use server-provided lists; when mCarLengthList is null
            // the lists are fetched first, and getCarInfomation then opens the picker named by the
            // mCurrenSelect value set here.
            case R.id.tv_car_length:
                mCurrenSelect = 1;
                if (mCarLengthList != null) {
                    showPicker();
                } else {

                    mVerModel.getCarInfomation();
                }
                break;
            case R.id.tv_car_type:
                mCurrenSelect = 2;
                if (mCarLengthList != null) {
                    showPicker();
                } else {
                    mVerModel.getCarInfomation();
                }
                break;
            // The energy list is local, so the picker opens at once.
            case R.id.tv_enger_type:
                mCurrenSelect = 3;
                showPicker();
                break;
            // Each date field opens the same time picker, which writes its result into the
            // TextView passed in.
            case R.id.tv_regist_date:
                showTimerPicker(mTvRegistDate);
                break;
            case R.id.tv_roadtransportlicense_date:
                showTimerPicker(mTvRoadTransportLicenseDate);
                break;
            case R.id.tv_authority_date:
                showTimerPicker(mtvAuthorityDate);
                break;
        }
    }

    /**
     * Marks a slot as uploaded: background, "上传成功" label, overlay, preview and the URL stored as
     * the tag. Indexes outside 0 to 3 change nothing.
     */
    private void initStep(int currentIndex, String backUrl) {
        switch (currentIndex) {
            case 0:
                mLlStepOne.setBackground(getDrawable(R.drawable.bg_vertify_mid_do));
                mTvStepOne.setVisibility(View.VISIBLE);
                mTvStepOne.setText("上传成功");
                mIvCastDlxkz.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(backUrl).into(mIvDlxkz);
                mIvDlxkz.setTag(backUrl);
                break;
            case 1:
                mLlStepTwo.setBackground(getDrawable(R.drawable.bg_vertify_mid_do));
                mTvStepTwo.setVisibility(View.VISIBLE);
                mTvStepTwo.setText("上传成功");
                Glide.with(mContext).load(backUrl).into(mIvDlysxkz);
                mIvDlysxkz.setTag(backUrl);
                mIvCastDlysxkz.setVisibility(View.VISIBLE);
                break;
            case 2:
                mLlStepThree.setBackground(getDrawable(R.drawable.bg_vertify_mid_do));
                mTvStepThree.setVisibility(View.VISIBLE);
                mTvStepThree.setText("上传成功");
                mIvCastRchz.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(backUrl).into(mIvRchz);
                mIvRchz.setTag(backUrl);
                break;
            case 3:
                mLlStepFour.setBackground(getDrawable(R.drawable.bg_vertify_mid_do));
                mTvStepFour.setVisibility(View.VISIBLE);
                mTvStepFour.setText("上传成功");
                mIvCastBxk.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(backUrl).into(mIvBxk);
                mIvBxk.setTag(backUrl);
                break;
        }
    }

    /**
     * Reads every field as text, runs the checks in a fixed order and stops at the first failure
     * with a toast, so no request is built until all fields pass.
     */
    private void upLoadCarInfo() {
        String recodeCarLength = mTvCarLength.getText().toString();
        final String recodeCarType = mTvCarType.getText().toString();
        String recodeCarNumberColor = mTvCarEneger.getText().toString();
        String recodeCarNumber = mTvCarNum.getText().toString();
        String recodeEngerType = mTvEngerType.getText().toString();
        String recodeVin = mEtVehicleNum.getText().toString();
        String recodeCarower = mEtCarOwer.getText().toString();
        String recodeUseType = mEtCarUseType.getText().toString();
        String recodeLicensOrganizzation = mEtCarLicensOrganization.getText().toString();
        String recodeRegistDate = mTvRegistDate.getText().toString();
        String recodeAuthorityDate = mtvAuthorityDate.getText().toString();
        String fullWeight = mEtFullWeight.getText().toString();
        String carWeight = mEtCarWeight.getText().toString();
        String roadOperativeLicense = mEtRoadOperativeLicense.getText().toString();
        String mroadTransportLicenseNumber = mEtroadTransportLicenseNumber.getText().toString();
        String  roadTransportLicenseDate = mTvRoadTransportLicenseDate.getText().toString();


        // The car number cannot be typed on this screen, so a blank or malformed value tells the
        // user to upload or recognise the driving licence again.
        if (StringUtil.isBlank(recodeCarNumber)) {
            showToast("请重新上传行驶证");
            return;
        }
        if (!StringUtil.isCarnumberNO(recodeCarNumber)) {
            showToast("行驶证识别错误，重新识别");
            return;
        }
        if (StringUtil.isBlank(recodeCarNumberColor)) {
            showToast("请选择车牌颜色");
            return;
        }
        if (StringUtil.isBlank(recodeCarType)) {
            showToast("请选择车型");
            return;
        }
        if (StringUtil.isBlank(recodeCarLength)) {
            showToast("请选择车长");
            return;
        }
        // VIN, owner and use type are rejected when blank or when isSpecalString flags them.
        if (StringUtil.isBlank(recodeVin)||StringUtil.isSpecalString(recodeVin)) {
            showToast("请输入正确车架号,不能包含特殊字符");
            return;
        }
        if (StringUtil.isBlank(recodeEngerType)) {
            showToast("请选择能源类型");
            return;
        }
        if (StringUtil.isBlank(recodeCarower)||StringUtil.isSpecalString(recodeCarower)) {
            showToast("请输入正确车辆所有人,不能包含特殊字符");
            return;
        }
        if (StringUtil.isBlank(recodeRegistDate)) {
            showToast("请选择注册日期");
            return;
        }
        if (StringUtil.isBlank(recodeAuthorityDate)) {
            showToast("请选择发证日期");
            return;
        }
        if (StringUtil.isBlank(roadTransportLicenseDate)) {
            showToast("请选择道路运输证有效期");
            return;
        }
        if (StringUtil.isBlank(recodeUseType)||StringUtil.isSpecalString(recodeUseType)) {
            showToast("请输入正确使用性质,不能包含特殊字符");
            return;
        }
        if (StringUtil.isBlank(recodeLicensOrganizzation)) {
            showToast("请输入发证机关");
            return;
        }
        if (StringUtil.isSpecalString(recodeLicensOrganizzation)) {
            showToast("发证机关不能包含特殊字符");
            return;
        }

        // Each weight must be non-blank, numeric by isNum and within checkWeight's bounds; for
        // example "0.5" fails and "0.51" passes.
        if (StringUtil.isBlank(carWeight) || !StringUtil.isNum(carWeight)||!checkWeight(carWeight)) {
            showToast("请输入正确的核定载重,数字大于0.5小于99.99999");
            return;
        }
        if (StringUtil.isBlank(fullWeight) || !StringUtil.isNum(fullWeight)||!checkWeight(fullWeight)) {
            showToast("请输入正确的总质量,数字大于0.5小于99.99999");
            return;
        }
        if (StringUtil.isBlank(mroadTransportLicenseNumber)) {
            showToast("请输入正确的道路运输许可证号");
            return;
        }
        // Both strings have already passed isNum and checkWeight above. The total must be strictly
        // greater than the load: 40 against 33 passes, while 10 against 10 is rejected.
        if (Double.valueOf(fullWeight) <= Double.valueOf(carWeight)) {
            showToast("总重量必须大于核定载重量");
            return;
        }

        // The progress dialog is shown before the request is built; the tractor branch hides it
        // again because no save runs there.
        showProDialogHint();
        RequestSaveCar requestSaveCar = new RequestSaveCar();
        requestSaveCar.setCarLength(recodeCarLength);
        requestSaveCar.setCarModel(recodeCarType);
        requestSaveCar.setCarNumber(recodeCarNumber);
        requestSaveCar.setCarNumberColor(recodeCarNumberColor);
        // The driving licence image comes only from the incoming CarInfo; no slot on this screen
        // sets it.
        requestSaveCar.setDrivingLicenseImage(mCarInfo.getDrivingLicenseImage());
        // The mobile number field is filled with mToken from the base activity.
        requestSaveCar.setMobileNumber(mToken);
        requestSaveCar.setVin(recodeVin);
        requestSaveCar.setEnergyType(recodeEngerType);
        requestSaveCar.setCarOwner(recodeCarower);
        requestSaveCar.setUseProperty(recodeUseType);
        requestSaveCar.setInstitution(recodeLicensOrganizzation);
        requestSaveCar.setRegisterDate(recodeRegistDate);
       requestSaveCar.setRoadTransportLicenseTime(roadTransportLicenseDate);
        requestSaveCar.setIssueDate(recodeAuthorityDate);
        // Weights typed in tons are converted back to kilograms for the request.
        requestSaveCar.setTotalWeight(StringUtil.TonToKg(fullWeight));
        requestSaveCar.setLoadWeight(StringUtil.TonToKg(carWeight));
        requestSaveCar.setBusinessNo(roadOperativeLicense);
        requestSaveCar.setRoadTransportLicenseNumber(mroadTransportLicenseNumber);
        // An image is attached only for a slot whose preview has a tag, meaning it was pre-filled
        // or uploaded; untouched slots leave that request field unset.
        if (null != mIvDlxkz.getTag()) {
            requestSaveCar.setRoadTransportLicenseImage((String) mIvDlxkz.getTag());
        }

        if (null != mIvDlysxkz.getTag()) {
            requestSaveCar.setBusinessImage((String) mIvDlysxkz.getTag());
        }

        if (null != mIvBxk.getTag()) {
            requestSaveCar.setInsuranceCardImage((String) mIvBxk.getTag());
        }

        if (null != mIvRchz.getTag()) {
            requestSaveCar.setWithCarImage((String) mIvRchz.getTag());

        }
        // isModify on the incoming CarInfo picks between the "modifyCar" and "saveCar" keys.
        if (mCarInfo.isModify()){
            requestSaveCar.setKey("modifyCar");
        }else {
            requestSaveCar.setKey("saveCar");
        }
        // Tractor units continue with an extra licence step before saving
        if (recodeCarType.equals("牵引车")) {
            // The built request, the CarInfo and from_inner travel in the bundle under
            // requset_vertify, car_info and from_inner, for the next activity to finish the save.
            hideProDialogHint();
            Bundle bundle=new Bundle();
            bundle.putSerializable("car_info",mCarInfo);
            bundle.putBoolean("from_inner",mFromInner);
            bundle.putSerializable("requset_vertify",requestSaveCar);
            startActivity(TruckTractoricensVertifyActivity.class,bundle);
            return;
        }

        // The model sends the request; the outcome arrives through saveCarSuccess or requestFail,
        // and requestFail hides the progress dialog.
        mVerModel.saveCar(requestSaveCar, null);
    }

    /**
     * 检查重量是否在 0.5 到 99.99999 吨之间（不含边界）
     */
    private  boolean checkWeight(String  str) {
       // Double.valueOf throws on text that is not a number, which is why callers run isNum first.
       // For example 99.9 is accepted while 100 and 99.99999 itself are rejected.
       Double weight=Double.valueOf(str);
        if (weight>0.5&&weight<99.99999) {
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets the model handle the result of the gallery or camera request it started before the
        // base class sees it.
        mVerModel.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void photoSuccess(String path) {
        // The progress dialog stays up until upLoadPicSuccess or requestFail. Every index from 0
        // to 3 makes the same upload call, and the slot is resolved later from mCurrentIndex.
        showProDialogHint();
        switch (mCurrentIndex){
            case 0:
                mVerModel.upLoadPic(path);
                break;
            case 1:
                mVerModel.upLoadPic(path);
                break;
            case 2:
                mVerModel.upLoadPic(path);
                break;
            case 3:
                mVerModel.upLoadPic(path);
                break;
        }
    }

    @Override
    public void photoFail(String msg) {
        showToast(msg);
    }

    /**
     * A cancelled photo leaves the form and mCurrentIndex untouched.
     */
    @Override
    public void photoCancel() {

    }

    @Override
    public void upLoadPicSuccess(String backUrl) {
        // Hides the progress dialog and applies the returned URL to the slot named by
        // mCurrentIndex.
        hideProDialogHint();
        initStep(mCurrentIndex, backUrl);
    }

    @Override
    public void requestFail(String msg) {
        // Shared failure path: the progress dialog is closed and the model's message is shown.
        hideProDialogHint();
        showToast(msg);
    }

    @Override
    public void saveCarSuccess() {
        showToast("添加成功");
        // Posts BindCarEvent(true) so subscribers can react to the new binding. The activity then
        // goes to MainActivity when mFromInner is false, or to CarListArrangeActivty when it is
        // true.
        EventBus.getDefault().post(new BindCarEvent(true));

        hideProDialogHint();
        if (!mFromInner){
            startActivity(MainActivity.class);
        }else{
            startActivity(CarListArrangeActivty.class);
        }
    }

    @Override
    public void getCarInfomation(CarInfomationInfo info) {
        // Stores both server lists at once, so a later length or type click opens its picker
        // without another fetch, then opens the picker for the field that triggered the fetch.
        mCarModelList = info.getCarModels();
        mCarLengthList = info.getCarLength();
        showPicker();
    }

    @Override
    public void getRoadTransportLicenseNumberSuccess(CarOcrTypeInfo carOcrTypeInfo) {
        // Fills the road transport licence number from a recognition result, replacing anything
        // the user typed.
        mEtroadTransportLicenseNumber.setText(carOcrTypeInfo.getRoadTransportLicenseNumber());

    }

    /**
     * Maps mCurrenSelect to the target TextView, option list and title; the locals are copied to
     * finals so the anonymous listener can use them.
     */
    private void showPicker() {
        TextView textView = null;
        List<CarInfomationInfo.CarDesInfo> options = null;
        String title = "";
        switch (mCurrenSelect) {
            case 1:
                textView = mTvCarLength;
                options = mCarLengthList;
                title = "车长";
                break;
            case 2:
                textView = mTvCarType;
                options = mCarModelList;
                title = "车型";
                break;
            case 3:
                textView = mTvEngerType;
                options = mCarEngerList;
                title = "能源类型";
                break;
        }
        final TextView finalTextView = textView;
        final List<CarInfomationInfo.CarDesInfo> finalOptions = options;
        SingleOptionsPicker.openOptionsPicker(this, options, title, textView, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Only the car type picker changes other fields.
                if (mCurrenSelect == 2) {
                    // A tractor unit has fixed length and weights
                    if ("牵引车".equals(finalOptions.get(options1).getName())) {
                        // The tractor type fixes length 13, load 33 and total 40 and disables
                        // editing; 40 against 33 also satisfies the total-above-load check on
                        // submit.
                        mTvCarLength.setText("13");
                        mEtCarWeight.setText("33");
                        mEtFullWeight.setText("40");
                        mTvCarLength.setEnabled(false);
                        mEtCarWeight.setEnabled(false);
                        mEtFullWeight.setEnabled(false);
                        mTvTruckTractorTips.setVisibility(View.VISIBLE);
                    } else {
                        mTvTruckTractorTips.setVisibility(View.GONE);
                        // Values are cleared and re-enabled only when leaving the tractor type, so
                        // numbers typed for one non-tractor type survive a switch to another.
                        if ("牵引车".equals(mLastSelectCarType)) {
                            mTvCarLength.setText("");
                            mEtCarWeight.setText("");
                            mEtFullWeight.setText("");
                            mTvCarLength.setEnabled(true);
                            mEtCarWeight.setEnabled(true);
                            mEtFullWeight.setEnabled(true);
                        }
                    }
                    // Recorded after the comparison so the next selection compares against this
                    // one.
                    mLastSelectCarType = finalOptions.get(options1).getName();
                }
                // Every picker writes the chosen option's name into its target field.
                finalTextView.setText(finalOptions.get(options1).getName());
            }
        });
    }

    /**
     * Bottom sheet for choosing a picture source: the gallery entry calls takePhoto(0) and the
     * capture entry calls takePhoto(1). Each entry and the cancel entry dismisses the dialog.
     */
    public void ShowButtomPicDialog() {
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_choose_pic)
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        TextView tvSelectFromGlary = view.findViewById(R.id.tv_select_from_gralay);
                        TextView tvSelectFromCapture = view.findViewById(R.id.tv_select_from_capture);
                        TextView tvCancel = view.findViewById(R.id.tv_cancel);
                        tvSelectFromGlary.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                mVerModel.takePhoto(0);
                                dialog.dismiss();
                            }
                        });
                        tvSelectFromCapture.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                mVerModel.takePhoto(1);
                                dialog.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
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
     * The six flags and the target TextView are passed unchanged to the time picker; upLoadCarInfo
     * later reads the chosen value from that TextView.
     */
    private void showTimerPicker(TextView textView) {
        SingleOptionsPicker.openTimeOptionsPicker(CarVertifyActivity.this, "时间选择", new boolean[]{true, true, true, false, false, false}, textView);
    }

}
