/*
 * Shows an editable form for a trailer's details and its road transport permit photo, fills it
 * from the intent's CarInfo, and saves the result. init creates the CarVertifyModelImp, sets
 * weight input filters, wires clicks and prefills from the trailer. Tapping the permit area
 * requests permissions and opens a bottom sheet that asks the model for a photo; photoSuccess
 * uploads it and upLoadPicSuccess shows it and keeps its URL in the image view's tag. btn_do_next
 * writes every field back into the shared mTrailerInfo and passes it to saveCar; saveCarSuccess
 * posts a BindCarEvent and navigates according to the from_inner flag.
 */
package driver.bd.cn.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import driver.bd.cn.entity.dto.TrailerInfo;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the IVertifyCarView that CarVertifyModelImp calls back into for photo, upload, OCR and
 * save results.
 */
public class TruckTractorVertifyActivity extends BaseActivity implements View.OnClickListener,
        IVertifyCarView {

    @BindView(R.id.rv_dlxkz)
    RelativeLayout mRvDlxkz;
    @BindView(R.id.iv_dlxkz)
    RImageView mIvDlxkz;
    @BindView(R.id.iv_cast_dlxkz)
    RImageView mIvCastDlxkz;
    @BindView(R.id.et_car_type)
    EditText mEtCarType;
    @BindView(R.id.et_vehicle_num)
    EditText mEtVehicleNum;
    @BindView(R.id.et_car_ower)
    EditText mEtCarOwer;
    @BindView(R.id.et_use_type)
    EditText mEtCarUseType;
    @BindView(R.id.ev_licens_organization)
    EditText mEtCarLicensOrganization;
    @BindView(R.id.tv_regist_date)
    TextView mTvRegistDate;
    @BindView(R.id.tv_transportlicense_date)
    TextView mTvtransportlicenseDate;
    @BindView(R.id.tv_authority_date)
    TextView mtvAuthorityDate;
    @BindView(R.id.btn_do_next)
    Button mBtnDoNext;

    @BindView(R.id.et_car_weight)
    EditText mEtCarWeight;
    @BindView(R.id.et_full_weight)
    EditText mEtFullWeight;
    @BindView(R.id.et_transportlicense_num)
    EditText mEtroadTransportLicenseNumber;
    /**
     * Slot the next uploaded picture belongs to; it is set when the permit area is tapped and read
     * in upLoadPicSuccess, and initStep handles only slot 0.
     */
    private int mCurrentIndex;
    private ICarVertifyModel mVerModel;
    private CarInfo mCarInfo;
    /**
     * Trailer taken from mCarInfo; upLoadCarInfo edits this same object in place and sends it to
     * saveCar, so prefilled values not touched by the form travel through unchanged.
     */
    private TrailerInfo mTrailerInfo;
    /**
     * Read from the extras under the key "requset_vertify", which must match the key the starting
     * screen uses.
     */
    private RequestSaveCar mRequestSaveCar;
    private List<CarInfomationInfo.CarDesInfo> mCarModelList;
    private String mLastSelectCarType = "";
    private int mCurrenSelect;
    /**
     * Chooses where saveCarSuccess navigates: false goes to MainActivity, true to
     * CarListArrangeActivty.
     */
    private boolean mFromInner;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_vertify_truck_tractor;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        // The activity is passed both as context and as the view, so every model callback lands in
        // the IVertifyCarView methods below.
        mVerModel = new CarVertifyModelImp(this, this);
        setCentreTitle("挂车认证");
        // Both weight fields share one PointLengthFilter; setFilters replaces any input filters
        // set for these fields in the layout.
        PointLengthFilter pointLengthFilter = new PointLengthFilter(5);
        mEtCarWeight.setFilters(new InputFilter[]{pointLengthFilter});
        mEtFullWeight.setFilters(new InputFilter[]{pointLengthFilter});
        initListener();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // Without extras nothing is prefilled and mCarInfo, mTrailerInfo and mRequestSaveCar stay
        // null.
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            mFromInner = bundle.getBoolean("from_inner", false);
            mCarInfo = (CarInfo) bundle.getSerializable("car_info");
            mRequestSaveCar = (RequestSaveCar) bundle.getSerializable("requset_vertify");
            mTrailerInfo = mCarInfo.getTrailer();
            // Fields are prefilled only when the car carries a trailer; otherwise the form starts
            // empty.
            if (mTrailerInfo != null) {
                mEtCarType.setText(StringUtil.formatString(mTrailerInfo.getCarModel()));
                mEtVehicleNum.setText(StringUtil.formatString(mTrailerInfo.getCarNo()));
                mEtCarOwer.setText(StringUtil.formatString(mTrailerInfo.getCarOwner()));
                mEtCarUseType.setText(StringUtil.formatString(mTrailerInfo.getUseProperty()));
                mEtCarLicensOrganization.setText(StringUtil.formatString(mTrailerInfo.getInstitution()));
                mTvRegistDate.setText(StringUtil.formatString(mTrailerInfo.getRegisterDate()));
                mtvAuthorityDate.setText(StringUtil.formatString(mTrailerInfo.getIssueDate()));
                // Weights are held in kilograms on TrailerInfo and shown in tons; upLoadCarInfo
                // converts them back with TonToKg.
                mEtCarWeight.setText(StringUtil.kgToTon(mTrailerInfo.getLoadWeight()));
                mEtFullWeight.setText(StringUtil.kgToTon(mTrailerInfo.getMaxWeight()));
                mEtroadTransportLicenseNumber.setText(StringUtil.formatString(mTrailerInfo.getRoadTransport()));
                mTvtransportlicenseDate.setText(StringUtil.formatString(mTrailerInfo.getRoadTransportTime()));
                // The URL is also kept in the tag so that saving without taking a new photo sends
                // the existing image back unchanged.
                if (!StringUtil.isBlank(mTrailerInfo.getRoadTransportImage())) {
                    mIvCastDlxkz.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(mTrailerInfo.getRoadTransportImage())
                            .into(mIvDlxkz);
                    mIvDlxkz.setTag(mTrailerInfo.getRoadTransportImage());
                }
            }
        }
    }


    private void initListener() {
        mRvDlxkz.setOnClickListener(this);
        mBtnDoNext.setOnClickListener(this);
        mTvRegistDate.setOnClickListener(this);
        mtvAuthorityDate.setOnClickListener(this);
        mTvtransportlicenseDate.setOnClickListener(this);
    }

    /**
     * The RxPermissions consumer gets a single Boolean for all three permissions; only when it is
     * true does the picture dialog appear, otherwise a toast is shown.
     */
    private void oppenCamera() {
        mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rv_dlxkz:
                oppenCamera();
                // Setting the index after oppenCamera still works because it is only read once the
                // dialog, photo and upload have finished.
                mCurrentIndex = 0;
                break;
            case R.id.tv_regist_date:
                showTimerPicker(mTvRegistDate);
                break;
            case R.id.tv_authority_date:
                showTimerPicker(mtvAuthorityDate);
                break;
            case R.id.tv_transportlicense_date:
                showTimerPicker(mTvtransportlicenseDate);
                break;
            case R.id.btn_do_next:
                // Debounces the button so a rapid double tap does not send saveCar twice.
                if (!ButtonUtils.isFastDoubleClick(R.id.btn_do_next)) {
                    upLoadCarInfo();
                }
                break;
        }
    }

    /**
     * Shows the uploaded image for the given slot and stores the returned URL in the tag, where
     * upLoadCarInfo picks it up; any other index is ignored.
     */
    private void initStep(int currentIndex, String backUrl) {
        if (currentIndex == 0) {
            //成功显示上传成功
            mIvCastDlxkz.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(backUrl)
                    .into(mIvDlxkz);
            mIvDlxkz.setTag(backUrl);
        }
    }

    /**
     * Reads every field as raw text with no validation here, shows the progress dialog and sends
     * the save; saveCarSuccess and requestFail are the callbacks that hide the dialog again.
     */
    private void upLoadCarInfo() {
        String carModel = mEtCarType.getText().toString();
        String vin = mEtVehicleNum.getText().toString();
        String vehicleOwner = mEtCarOwer.getText().toString();
        String nature = mEtCarUseType.getText().toString();
        String institution = mEtCarLicensOrganization.getText().toString();
        // Date fields hold whatever text the time picker left in them, or the prefilled value.
        String registerDate = mTvRegistDate.getText().toString();
        String issueDate = mtvAuthorityDate.getText().toString();
        String totalMass = mEtFullWeight.getText().toString();//总重量
        String loadMass = mEtCarWeight.getText().toString();//载质量
        String roadTransportTime = mTvtransportlicenseDate.getText().toString();
        String mroadTransportLicenseNumber = mEtroadTransportLicenseNumber.getText().toString();//道路运输许可证号

        showProDialogHint();
        if (mTrailerInfo != null) {
            mTrailerInfo.setCarModel(carModel);
            mTrailerInfo.setDrivingLicenseImage(mTrailerInfo.getDrivingLicenseImage());
            mTrailerInfo.setCarNo(vin);
            mTrailerInfo.setCarOwner(vehicleOwner);
            mTrailerInfo.setUseProperty(nature);
            mTrailerInfo.setInstitution(institution);
            mTrailerInfo.setRegisterDate(registerDate);
            mTrailerInfo.setIssueDate(issueDate);
            // Total and load weight entered in tons are converted to kilograms before sending.
            mTrailerInfo.setMaxWeight(StringUtil.TonToKg(totalMass));
            mTrailerInfo.setLoadWeight(StringUtil.TonToKg(loadMass));
            mTrailerInfo.setRoadTransport(mroadTransportLicenseNumber);
            mTrailerInfo.setRoadTransportTime(roadTransportTime);
            // The tag is null when no image was prefilled or uploaded, so the trailer's existing
            // image field is left as it was.
            if (mIvDlxkz.getTag() != null) {
                mTrailerInfo.setRoadTransportImage((String) mIvDlxkz.getTag());
            }
        }


        // If mTrailerInfo is null the form values are not copied anywhere and saveCar receives
        // null for the trailer.
        mVerModel.saveCar(mRequestSaveCar, mTrailerInfo);
    }


    /**
     * Accepts values strictly between 0.5 and 99.99999: "0.5" gives false, "30" gives true;
     * Double.valueOf throws NumberFormatException for empty or non-numeric text.
     */
    private boolean checkWeight(String weight) {
        double d = Double.valueOf(weight);
        if (d > 0.5 && d < 99.99999) {
            return true;
        }

        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The model sees gallery and camera results first, which is how photoSuccess, photoFail or
        // photoCancel end up being called.
        mVerModel.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Receives the local file path of the chosen picture and starts its upload; the progress
     * dialog shown here is hidden by upLoadPicSuccess or requestFail.
     */
    @Override
    public void photoSuccess(String filePath) {
        showProDialogHint();
        mVerModel.upLoadPic(filePath);
    }


    @Override
    public void photoFail(String cause) {
        showToast(cause);
    }

    /**
     * Dismissing the picker needs no action, since no progress dialog has been shown yet.
     */
    @Override
    public void photoCancel() {
    }


    @Override
    public void upLoadPicSuccess(String backUrl) {
        hideProDialogHint();
        // Uses the slot recorded when the permit area was tapped.
        initStep(mCurrentIndex, backUrl);
    }

    @Override
    public void requestFail(String message) {
        // Shared failure path for upload, save and other model requests: the progress dialog is
        // closed and the server message shown.
        hideProDialogHint();
        showToast(message);
    }


    @Override
    public void saveCarSuccess() {
        showToast("添加成功");
        // The event is posted before navigating so subscribers learn a car was bound; this
        // activity is not finished here.
        EventBus.getDefault().post(new BindCarEvent(true));
        hideProDialogHint();
        if (!mFromInner) {
            startActivity(MainActivity.class);
        } else {
            startActivity(CarListArrangeActivty.class);
        }

    }

    /**
     * Builds a full-width bottom sheet; the gallery row calls takePhoto(0), the capture row
     * takePhoto(1), and each row dismisses the dialog after its call.
     */
    public void ShowButtomPicDialog() {
        // Tapping outside closes the sheet (setCancelableOutSide(true)), while
        // setCancelable(false) is also applied.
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
                            public void onClick(View view) {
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
     * 时间选择器
     */
    private void showTimerPicker(TextView textView) {
        // Of the six mode flags only the first three are true; the TextView passed in is the same
        // one upLoadCarInfo later reads as that date.
        SingleOptionsPicker.openTimeOptionsPicker(this, "时间选择", new boolean[]{true, true, true, false, false, false}, textView);
    }

    @Override
    public void getCarInfomation(CarInfomationInfo carInfomationInfo) {
        // Keeps the car model list the model delivers.
        mCarModelList = carInfomationInfo.getCarModels();
    }

    @Override
    public void getRoadTransportLicenseNumberSuccess(CarOcrTypeInfo carOcrTypeInfo) {
        // Marks the trailer's OCR flag as 1 before the recognised permit number is shown, so the
        // flag goes out with the next saveCar.
        if (mTrailerInfo != null) {
            mTrailerInfo.setIsSuccDrivingLicenseImageOcr(1);
        }
        mEtroadTransportLicenseNumber.setText(carOcrTypeInfo.getRoadTransportLicenseNumber());
    }
}
