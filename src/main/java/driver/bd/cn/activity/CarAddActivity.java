/*
 * Runs the vehicle-registration screen, where the user enters a plate number, picks a plate colour
 * and supplies a driving-licence photo. A photo goes to the model for OCR, and the recognised
 * fields are copied into mCarInfo. Next validates the form and runs the plate-uniqueness query.
 * The model's callbacks then either continue to CarVertifyActivity or show a dialog from which the
 * car can be bound. Two flags shared between the listeners and those callbacks, isOcrVertify and
 * isNextButton, decide what each callback does.
 */
package driver.bd.cn.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import driver.bd.cn.entity.request.RequestSaveCar;
import driver.bd.cn.event.BindCarEvent;
import driver.bd.cn.model.ICarLicenseAddModel;
import driver.bd.cn.model.impl.CarLicenseAddModelImp;
import driver.bd.cn.util.ButtonUtils;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.ICarLicenseAddView;
import driver.bd.cn.widget.SingleOptionsPicker;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarAddActivity extends BaseActivity implements ICarLicenseAddView {

    @BindView(R.id.rv_xsz)
    RelativeLayout mRvXsz;
    /**
     * Its tag holds the current photo URL or path, and null means no photo. queryCarIsOnlySuccess
     * checks this tag to decide whether Next can continue.
     */
    @BindView(R.id.iv_xsz)
    RImageView mIvXsz;
    @BindView(R.id.iv_cast_xsz)
    RImageView mIvCastXsz;
    @BindView(R.id.tv_car_enger)
    TextView mTvCarEneger;
    @BindView(R.id.et_car_num)
    EditText mEtCarNum;
    /**
     * The single model that does the network, photo and OCR work; it reports back through the
     * ICarLicenseAddView callbacks below.
     */
    private ICarLicenseAddModel mVerModel;
    /**
     * The Serializable record handed on as the "car_info" extra. It is never null after initData:
     * it comes from the intent or is a fresh record with modify set to false.
     */
    private CarInfo mCarInfo;
    /**
     * Constant key sent with every save request.
     */
    private static final String KEY = "saveCar";

    /**
     * Read from the "from_inner" extra and forwarded unchanged to CarVertifyActivity.
     */
    private boolean mFromInner;
    private boolean mIsNeedOcr;//行驶证是否已识别成功

    @Override
    protected int getLayoutID() {
        return R.layout.activity_car_add;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setCentreTitle("\u8f66\u8f86\u8ba4\u8bc1");
        // The activity is passed twice, as the context and as the view that receives results.
        mVerModel = new CarLicenseAddModelImp(this, this);
        // Runs before the text watcher is attached, so setting a restored plate here does not
        // clear the restored licence photo.
        initData();


        mEtCarNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("zheli","before");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //当车牌发生更改时  图片肯定不是经过Ocr的图像
                if (!isOcrVertify) {
                    Glide.with(mContext).load(R.mipmap.image_xsz).into(mIvXsz);
                    mIvXsz.setTag(null);
                    mIvCastXsz.setVisibility(View.GONE);
                }
                // Resets after each edit, so only the one edit made by ocrPhotoSuccess keeps the
                // photo; the next manual change resets it to the placeholder.
                isOcrVertify = false;
            }
        });

        //判断车牌号的唯一性
        mEtCarNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus with a non-blank plate runs the uniqueness query. isNextButton is
                // false, so a 200 reply returns quietly; the flow goes on only from Next.
                if (!hasFocus) {
                    String carNum = mEtCarNum.getText().toString();
                    if (!StringUtil.isBlank(carNum)) {
                        showProDialogHint();
                        isNextButton = false;
                        // Unsets focus before the query starts.
                        mEtCarNum.clearFocus();
                        mVerModel.queryCarIsOnly(carNum, mToken);
                    }
                }
            }
        });
    }

    /**
     * Restores an existing car from the "car_info" extra, filling plate, colour and photo. A blank
     * image URL leaves the placeholder and a null tag. With no extras or no car, it starts an
     * empty record.
     */
    private void initData() {

        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            mFromInner = bundle.getBoolean("from_inner", false);
            mCarInfo = (CarInfo) bundle.getSerializable("car_info");
            if (mCarInfo != null) {
                mEtCarNum.setText(StringUtil.formatString(mCarInfo.getCarNumber()));
                mTvCarEneger.setText(StringUtil.formatString(mCarInfo.getCarNumberColor()));
                if (!StringUtil.isBlank(mCarInfo.getDrivingLicenseImage())) {
                    Glide.with(mContext).load(mCarInfo.getDrivingLicenseImage())
                            .into(mIvXsz);
                    mIvXsz.setTag(mCarInfo.getDrivingLicenseImage());
                    mIvCastXsz.setVisibility(View.VISIBLE);
                }
            } else {
                mCarInfo = new CarInfo();
                mCarInfo.setModify(false);
            }
        } else {
            mCarInfo = new CarInfo();
            mCarInfo.setModify(false);
        }
    }

    @OnClick({R.id.tv_car_enger, R.id.rv_xsz, R.id.btn_do_next})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.rv_xsz:
                oppenCamera();
                break;
            case R.id.tv_car_enger:
                showPicker();
                break;
            case R.id.btn_do_next:
                // Drops a second tap that comes too quickly, on top of the binding's own
                // debouncing.
                if(ButtonUtils.isFastDoubleClick(R.id.btn_do_next)) return;
                isNextButton = true;
                checkData();
                break;


        }
    }

    /**
     * Set only by ocrPhotoSuccess just before it writes the recognised plate, so that the watcher
     * keeps the OCR photo.
     */
    private boolean isOcrVertify;
    /**
     * True only for a query started by Next. The focus listener sets it to false, so its replies
     * never move the flow on.
     */
    private boolean isNextButton;


    /**
     * Stops at the first blank field with a toast, checking the plate before the colour. Only the
     * colour is stored in mCarInfo here; the uniqueness query is sent with the typed plate.
     */
    private void checkData() {
        String carNum = mEtCarNum.getText().toString();
        String carNumColor = mTvCarEneger.getText().toString();

        if (StringUtil.isBlank(carNum)) {
            showToast("\u8bf7\u8f93\u5165\u8f66\u724c\u53f7");
            return;
        }
        if (StringUtil.isBlank(carNumColor)) {
            showToast("\u8bf7\u9009\u62e9\u8f66\u724c\u989c\u8272");
            return;
        }
        mCarInfo.setCarNumberColor(carNumColor);
        showProDialogHint();
        mVerModel.queryCarIsOnly(carNum, mToken);
    }


    /**
     * Despite its name, mIsNeedOcr is true only after a successful recognition. In that case the
     * model is asked for getCarOcrType with the plate and colour. Otherwise the record goes
     * straight to CarVertifyActivity.
     */
    private void ocrZj() {
        String carNum = mEtCarNum.getText().toString();
        String carNumColor = mTvCarEneger.getText().toString();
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

    /**
     * Requests camera and storage permissions together; the Boolean is true only if all are
     * granted.
     */
    private void oppenCamera() {
        mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isAllow) throws Exception {
                        if (isAllow) {
                            ShowButtomPicDialog();
                        } else {
                            showToast("\u4f7f\u7528\u8be5\u529f\u80fd,\u5fc5\u987b\u8d4b\u4e88\u8be5\u6743\u9650");
                        }
                    }
                });
    }

    //拍照弹框
    public void ShowButtomPicDialog() {
        // Full-width bottom sheet; tapping outside closes it, but the back key does not.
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
                                // 0 is sent from the gallery entry and 1 from the capture entry.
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

    //绑定司机车辆
    private void saveDriver() {
        // The progress dialog is shown before the blank-plate check.
        showProDialogHint();
        String carNum = mEtCarNum.getText().toString();
        if (StringUtil.isBlank(carNum)) {
            showToast("\u8bf7\u8f93\u5165\u8f66\u724c\u53f7");
            return;
        }
        RequestSaveCar requestSaveCar = new RequestSaveCar();
        requestSaveCar.setCarNumber(carNum);
        // The mobile-number field of the request is filled with mToken.
        requestSaveCar.setMobileNumber(mToken);
        requestSaveCar.setKey(KEY);
        mVerModel.saveCar(requestSaveCar);
    }

    //车辆绑定界面
    public void ShowCarOnlyDialog(final boolean isVisibility, String msg) {
        // Shows the server message; the confirm button is hidden when isVisibility is false.
        // Confirm closes the dialog and binds the car through saveDriver, and cancel only closes
        // it.
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_unbind_bank)
                .setScreenWidthP(0.74f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        TextView tvTips = view.findViewById(R.id.tv_dialog_tips);
                        Button btnLatter = view.findViewById(R.id.btn_latter);
                        Button btnContinue = view.findViewById(R.id.btn_continue);
                        btnContinue.setText("\u786e\u5b9a");
                        btnLatter.setText("\u53d6\u6d88");
                        tvTips.setText(msg);
                        if (!isVisibility) {
                            btnContinue.setVisibility(View.GONE);
                        }
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                saveDriver();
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


    /**
     * Passes every result to the model first, then to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        mVerModel.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the chosen picture for driving-permit OCR, with the dialog left up until an OCR
     * callback arrives.
     */
    @Override
    public void photoSuccess(String path) {
        showProDialogHint();
        mVerModel.picOcrData(path, Constants.OCR_DRIVER_PERMIT_METHOD);
    }

    @Override
    public void photoFail(String msg) {
        showToast(msg);
    }

    @Override
    public void photoCancel() {

    }

    /**
     * Expects info to be an OcrDrivePermitInfo and fails with a ClassCastException otherwise.
     * Front-side fields (plate, VIN, owner, dates, use, model) and back-side fields (weights,
     * authority, energy label, dimensions) are copied into mCarInfo together with the photo URL.
     */
    @Override
    public void ocrPhotoSuccess(Object info, String picUrl) {
        isOcrVertify = true;
        hideProDialogHint();
        OcrDrivePermitInfo mOcrDriverPermitInfo = (OcrDrivePermitInfo) info;
        Glide.with(mContext).load(picUrl).into(mIvXsz);
        mIvXsz.setTag(picUrl);
        mIvCastXsz.setVisibility(View.VISIBLE);
        // This setText fires afterTextChanged while isOcrVertify is true, so the new photo stays.
        mEtCarNum.setText(mOcrDriverPermitInfo.getInfo_Positive().getCarNumber());
        mCarInfo.setCarNumber(mOcrDriverPermitInfo.getInfo_Positive().getCarNumber());
        mCarInfo.setVin(mOcrDriverPermitInfo.getInfo_Positive().getVin());
        mCarInfo.setCarOwner(mOcrDriverPermitInfo.getInfo_Positive().getOwner());
        mCarInfo.setRegisterDate(mOcrDriverPermitInfo.getInfo_Positive().getRegister_date());
        mCarInfo.setIssueDate(mOcrDriverPermitInfo.getInfo_Positive().getIssue_date());
        mCarInfo.setTotalWeight(mOcrDriverPermitInfo.getInfo_negative().getCross_weight());
        mCarInfo.setLoadWeight(mOcrDriverPermitInfo.getInfo_negative().getLoad_weight());
        mCarInfo.setUseProperty(mOcrDriverPermitInfo.getInfo_Positive().getUse_Property());
        mCarInfo.setInstitution(mOcrDriverPermitInfo.getInfo_negative().getLicenceIssuingAuthority());
        mCarInfo.setDrivingLicenseImage(picUrl);
        mCarInfo.setCarModel(mOcrDriverPermitInfo.getInfo_Positive().getCarType());
        mCarInfo.setEnergyType(mOcrDriverPermitInfo.getInfo_negative().getEnergyLabel());
        mCarInfo.setCarLength(mOcrDriverPermitInfo.getInfo_negative().getOverall_dimension());

        //识别成功  则设置为true
        mIsNeedOcr = true;
    }

    /**
     * Shared failure path for model requests: it closes the dialog and shows the message.
     */
    @Override
    public void requestFail(String msg) {
        hideProDialogHint();
        showToast(msg);
    }

    /**
     * The value is stored only on SUCCESSCODE. In both cases the screen moves on to
     * CarVertifyActivity with the same extras as the direct path in ocrZj.
     */
    @Override
    public void getRoadTransportLicenseNumberResult(int resultCode, String msg) {
        if (resultCode == Constants.SUCCESSCODE) {
            mCarInfo.setRoadTransportLicenseNumber(msg);
        }
        hideProDialogHint();
        Bundle bundle = new Bundle();
        bundle.putSerializable("car_info", mCarInfo);
        bundle.putBoolean("from_inner", mFromInner);
        startActivity(CarVertifyActivity.class, bundle);
    }

    /**
     * A 401 reply shows the message without the confirm button. CAREXIST shows it with confirm,
     * which leads to saveDriver, and any other code becomes a toast.
     */
    @Override
    public void queryCarIsOnlySuccess(int code, String msg) {
        boolean isVisibity = false;
        hideProDialogHint();
        switch (code) {
            case Constants.SUCCESSCODE:
                // Code 200 means the plate is accepted. Only a query from Next goes on, and only
                // with a photo tag; without one, a toast appears.
                if (!isNextButton || mIvXsz.getTag() == null) {
                    if (isNextButton) {
                        showToast("\u8bf7\u4e0a\u4f20\u884c\u9a76\u8bc1\u7167\u7247");
                    }
                    return;
                }
                ocrZj();
                break;
            case 401:
                isVisibity = false;
                ShowCarOnlyDialog(isVisibity, msg);
                break;
            case Constants.CAREXIST:
                isVisibity = true;
                ShowCarOnlyDialog(isVisibity, msg);
                break;
            default:
                showToast(msg);
                break;
        }
    }

    /**
     * Posts a BindCarEvent carrying true before it opens the car list.
     */
    @Override
    public void saveDriverSuccess() {
        EventBus.getDefault().post(new BindCarEvent(true));
        hideProDialogHint();
        startActivity(CarListArrangeActivty.class);
    }


    /**
     * Clearing focus first makes the focus listener check a non-blank plate before the picker
     * opens.
     */
    private void showPicker() {
        mEtCarNum.clearFocus();
        //增加车牌颜色
        List<CarInfomationInfo.CarDesInfo> carColorList = new ArrayList<>();
        carColorList.add(new CarInfomationInfo.CarDesInfo("\u84dd\u8272"));
        carColorList.add(new CarInfomationInfo.CarDesInfo("\u9ec4\u8272"));
        carColorList.add(new CarInfomationInfo.CarDesInfo("\u7eff\u8272"));
        // The picker gets mTvCarEneger as its target view, and checkData later reads the colour
        // from that view.
        SingleOptionsPicker.openOptionsPicker(this, carColorList, "\u8f66\u724c\u989c\u8272", mTvCarEneger);
    }

}
