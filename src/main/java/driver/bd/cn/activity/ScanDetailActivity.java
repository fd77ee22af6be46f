/*
 * Shows one scanned waybill so a driver can review it and accept it. It fills an editable form
 * once the model delivers the order detail, and it sends an accept request built from that form.
 * init starts three model requests: the order detail, the bound cars and the line leaders. Their
 * results come back through the IScandetailView callbacks, and getScanDetailById stores the detail
 * and calls initData, which picks the visible rows and computes the freight total. Cars and
 * leaders come from automatic selection or from chooser screens handled in onActivityResult. A
 * loading photo passes through permission checks, the model's capture and upload, and ends up as a
 * URL in mLoadPic.
 */
package driver.bd.cn.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.entity.dto.BindCarInfo;
import driver.bd.cn.entity.dto.CarLeaderInfo;
import driver.bd.cn.entity.dto.DriverInfo;
import driver.bd.cn.entity.dto.ScanDetailInfo;
import driver.bd.cn.entity.request.RequestAcceptOrder;
import driver.bd.cn.model.IScanDetailModel;
import driver.bd.cn.model.impl.ScanDetailModelImp;
import driver.bd.cn.util.ButtonUtils;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.IScandetailView;
import driver.bd.cn.widget.PointLengthFilter;
import driver.bd.cn.widget.dialog.CommonRefusedDialog;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * The model reports back through the IScandetailView methods below, so every network or photo
 * result lands on one of those callbacks rather than being returned from the model calls.
 */
public class ScanDetailActivity extends BaseActivity implements IScandetailView {
    /**
     * Request codes for the two chooser screens. onActivityResult tells the results apart by these
     * values, so they must differ from each other and from any code the model handles.
     */
    static final int REQUESTCODE_CHOOSE_CAR = 0x1101;//选择车辆
    static final int REQUESTCODE_CHOOSE_LEADER = 0x1102;//选择车辆负责人


    //选择车辆
    private CarLeaderInfo mCarLeaderInfo;
    /**
     * The car the order is accepted with. It is set either by getBindCarInfoSuccess when exactly
     * one eligible car exists, or by the car chooser. acceptOrder refuses to proceed while it is
     * null or has a blank car number.
     */
    private BindCarInfo mBindCarInfo;

    /**
     * Permission request codes. permissinSucceed maps the camera code to takePhoto(1) and the
     * storage code to takePhoto(0), the same mapping the picture dialog uses when permissions are
     * already granted.
     */
    private static final int CAMERA_PERMISSION_CODE = 0x22;
    private static final int READ_EXTERNAL_STORAGE_CODE = 0x11;


    private IScanDetailModel mModel;
    @BindView(R.id.tv_release_time)
    TextView mTvReleaseTime;
    @BindView(R.id.tv_route_name)
    TextView mTvRouteName;
    @BindView(R.id.tv_start_city)
    TextView mTvStartCity;//发货城市
    @BindView(R.id.tv_start_pri)
    TextView mTvStartPri;//发货省份
    @BindView(R.id.tv_end_city)
    TextView mTvEndCity;
    @BindView(R.id.tv_end_pri)
    TextView mTvEndpri;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_goods_type)
    TextView mTvGoodsType;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.et_unit)
    EditText mEtOrderUnit;
    @BindView(R.id.et_order_wg)
    EditText mEtOrderWg;//货物重量
    @BindView(R.id.et_load_order_weight)
    EditText mEtLoadOrderWeight;//发货重量
    @BindView(R.id.et_order_univalence)
    EditText mEtOrderunivalence;
    @BindView(R.id.et_order_volume)
    EditText mEtOrderVolume;
    @BindView(R.id.tv_total_account)
    TextView mTvOrderTotalAccount;
    @BindView(R.id.tv_order_num_unit)
    TextView mTvOrderNumUnit; //单位数量单位
    @BindView(R.id.tv_total_weg_tip)
    TextView mTvTotalWegTip; //显示货物提示1
    @BindView(R.id.et_order_num)
    EditText mEtOrderNum; //货物数量
    @BindView(R.id.tv_order_num_condi)
    TextView mTvOrderNumCondi; //是否显示数量提示
    @BindView(R.id.tv_car_num)
    TextView mTvCarNum;
    @BindView(R.id.tv_car_leader)
    TextView mTvCarLeader;
    @BindView(R.id.tv_car_driver)
    TextView mTvdriverName;//司机姓名
    @BindView(R.id.rl_order_volume)
    RelativeLayout mRlOrderVolume;
    @BindView(R.id.ll_yunfei)
    LinearLayout llYunfei;
    @BindView(R.id.et_xf)
    EditText etXf;
    @BindView(R.id.et_df)
    EditText etDf;
    @BindView(R.id.et_wk)
    EditText etWk;
    @BindView(R.id.vv1)
    View vv1;
    @BindView(R.id.vv2)
    View vv2;
    /**
     * Null until getScanDetailById delivers the order. initData fills the form only when it is
     * set, and acceptOrder returns early while it is null.
     */
    private ScanDetailInfo mScanDetailInfo;
    @BindView(R.id.ll_car_leader_content)
    LinearLayout mLlCarLeaderContent;
    /**
     * Order id read from the "scanid" extra. It is used as the order id in the accept request, as
     * the line id for the leaders query, and it is passed on to the leader chooser.
     */
    private String mId;
    @BindView(R.id.rl_count)
    RelativeLayout mRlOrderCount;
    @BindView(R.id.rl_load_weight)
    RelativeLayout mRlLoadWeight;

    @BindView(R.id.ll_upload_pic)
    LinearLayout mLlUploadPic;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.rl_pic_container)
    RelativeLayout mRlPicContainer;
    @BindView(R.id.iv_del_pic)
    ImageView mIvDelPic;

    /**
     * URL of the uploaded loading photo, sent as loadPic with the accept request. It stays null
     * until an upload succeeds and is reset to null when the picture is deleted.
     */
    private String mLoadPic;
    @BindView(R.id.rl_amount)
    RelativeLayout mRlAmount;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_scan_detail;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        // The model gets this activity both as context and as the view that receives callbacks. It
        // must exist before the three queries below are started.
        mModel = new ScanDetailModelImp(this, this);
        setCentreTitle("运单详情");

        Bundle bundle = getIntent().getExtras();
        mId = bundle.getString("scanid");
        // The requests are started without waiting for each other. The form is filled only once
        // getScanDetailById delivers the order; the line's leaders decide whether the leader row shows.
        mModel.queryScanMsgById(mId);
        mModel.getBindCarInfo(mToken);
        mModel.getLeadersByLineId(mId, null);
    }

    /**
     * Runs each time getScanDetailById delivers an order. Without a detail, only the driver name
     * is filled in.
     */
    private void initData() {
        // Unit price and count accept decimal numbers. Only the unit price gets CustomTextWatcher,
        // which limits it to two decimals and tidies leading zeros.
        mEtOrderunivalence.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mEtOrderNum.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mEtOrderunivalence.addTextChangedListener(new CustomTextWatcher(mEtOrderunivalence));


        mEtOrderWg.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mEtOrderVolume.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        //货物重量  限制小数点后位数
        mEtOrderWg.setFilters(new InputFilter[]{new PointLengthFilter(5)});
        //发货重量  限制小数点后位数
        mEtLoadOrderWeight.setFilters(new InputFilter[]{new PointLengthFilter(5)});


        // The driver comes from the shared DataManager, not from the order detail. acceptOrder
        // reads it again and refuses to proceed if it is null.
        DriverInfo driverInfo = DataManager.getInstance().getmDriverInfo();
        if (driverInfo != null) {
            mTvdriverName.setText(StringUtil.formatString(driverInfo.getDriverName()));
        }

        if (mScanDetailInfo != null) {

            // For billing rule 2, when isShowMoney is "0", the three freight parts are shown with
            // two decimals and the single total row is hidden.
            if (mScanDetailInfo.getBillingRules() == 2 && "0".equals(mScanDetailInfo.getIsShowMoney())) {
                llYunfei.setVisibility(View.VISIBLE);
                mRlAmount.setVisibility(View.GONE);
                vv1.setVisibility(View.GONE);
                vv2.setVisibility(View.GONE);
                if (mScanDetailInfo.getSpotAmount() != null) {
                    // Each freight part is parsed as a double and printed with two decimals, so
                    // "120" shows as "120.00". A non-numeric string would make parseDouble throw.
                    etXf.setText(String.format("%.2f", Double.parseDouble(mScanDetailInfo.getSpotAmount())));
                }
                if (mScanDetailInfo.getArriveAmount() != null) {
                    etDf.setText(String.format("%.2f", Double.parseDouble(mScanDetailInfo.getArriveAmount())));
                }
                if (mScanDetailInfo.getRestAmount() != null) {
                    etWk.setText(String.format("%.2f", Double.parseDouble(mScanDetailInfo.getRestAmount())));
                }
            } else {
                llYunfei.setVisibility(View.GONE);
            }
            mTvCompanyName.setText(StringUtil.formatString(mScanDetailInfo.getProjectName()));
            mTvReleaseTime.setText(StringUtil.formatString(mScanDetailInfo.getCreateTime()));
            mTvRouteName.setText(StringUtil.formatString(mScanDetailInfo.getLineName()));
            String unit = StringUtil.formatString(mScanDetailInfo.getUnit());
            // For the units 方, 吨 and 车 the count row is hidden, because acceptOrder derives the
            // quantity from the volume, the weight or the constant "1".
            if ("方".equals(unit) || "吨".equals(unit) || "车".equals(unit)) {
                mRlOrderCount.setVisibility(View.GONE);
            }

            if ("方".equals(unit)) {
                mRlOrderVolume.setVisibility(View.VISIBLE);
            }

            // A show-money flag of "1" hides the total row. Together with the billing rule 2
            // branch above, the total row is visible only when neither case applies.
            if("1".equals(mScanDetailInfo.getIsShowMoney())){
                mRlAmount.setVisibility(View.GONE);
            }

            /**
             * 发货重量结算显示发货重量输入框
             */
            if (mScanDetailInfo.getBillingRules() == 0) {
                // Rule 0 leaves the weight field editable and hides the loading-weight row. Any
                // other rule locks the weight field so that it can only change through code.
                mTvTotalWegTip.setVisibility(View.VISIBLE);
                mRlLoadWeight.setVisibility(View.GONE);
            } else {
                mEtOrderWg.setEnabled(false);
                mTvTotalWegTip.setVisibility(View.GONE);
                // With a settle basis other than 1, the driver enters a loading weight. The
                // watcher mirrors it into the locked weight field and recomputes the total as
                // default money times loading weight; for example, 50 × 2.5 gives "125.00".
                // Clearing the input clears the weight and sets the total to "0".
                if (1 != mScanDetailInfo.getSettleWeightBasis()) {
                    mRlLoadWeight.setVisibility(View.VISIBLE);
                    mEtLoadOrderWeight.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (StringUtil.isBlank(editable.toString())) {
                                mEtOrderWg.setText("");
                                mTvOrderTotalAccount.setText("0");
                            } else {
                                mEtOrderWg.setText(editable.toString());
                                if (!StringUtil.isBlank(mScanDetailInfo.getDefaultMoney())) {
                                    // No division by 1000 is applied here, because the typed
                                    // loading weight is already in the same unit as the weight
                                    // field. The initial total divides the raw default weight by
                                    // 1000, matching the kgToTon conversion applied to that weight
                                    // below.
                                    String amount1 = String.valueOf(Double.valueOf(mScanDetailInfo.getDefaultMoney()) * Double.valueOf(editable.toString()));
                                    mTvOrderTotalAccount.setText(String.format("%.2f", Double.parseDouble(amount1)));
                                } else {
                                    mTvOrderTotalAccount.setText("0");
                                }
                            }
                        }
                    });
                }
            }
            mTvStartPri.setText(StringUtil.formatString(mScanDetailInfo.getScity()));
            mTvStartCity.setText(StringUtil.formatString(mScanDetailInfo.getSdistrict()));
            mTvEndpri.setText(StringUtil.formatString(mScanDetailInfo.getRcity()));
            mTvEndCity.setText(StringUtil.formatString(mScanDetailInfo.getRdistrict()));
            mTvGoodsType.setText(StringUtil.formatString(mScanDetailInfo.getCargoType()));
            mTvGoodsName.setText(StringUtil.formatString(mScanDetailInfo.getCargoName()));
            /**
             * 订单金额：计费规则为0时取默认金额，
             * 否则为 默认金额 * 默认重量 / 1000
             */
            String amount = "";
            // Rule 0 shows the default money as the total, "0" when blank. Other rules show money
            // times weight / 1000. For example, 50 with weight 3000 gives "150.00". If either value
            // is blank, the total is "0". The watcher above may replace this total later.
            if (mScanDetailInfo.getBillingRules() == 0) {
                amount = StringUtil.formatStringTo0(mScanDetailInfo.getDefaultMoney());

            } else {
                if (!StringUtil.isBlank(mScanDetailInfo.getDefaultWeight()) && !StringUtil.isBlank(mScanDetailInfo.getDefaultMoney())) {
                    amount = String.valueOf(Double.valueOf(mScanDetailInfo.getDefaultMoney()) * Double.valueOf(mScanDetailInfo.getDefaultWeight()) / 1000);
                } else {
                    amount = "0";
                }
            }

            // Double.parseDouble throws if the amount is not a number.
            mTvOrderTotalAccount.setText(String.format("%.2f", Double.parseDouble(amount)));
            // Setting the weight field here does not fire the loading-weight watcher, because that
            // watcher is attached to the loading-weight field only.
            mEtOrderWg.setText(StringUtil.kgToTon(mScanDetailInfo.getDefaultWeight()));

            // For the countable units 件, 箱, 台 and 块, the count hint is shown. acceptOrder also
            // requires a non-blank count for exactly these units.
            if ("件".equals(unit) || "箱".equals(unit) || "台".equals(unit) || "块".equals(unit)) {
                mTvOrderNumCondi.setVisibility(View.VISIBLE);
            }

            if ("方".equals(unit) && mScanDetailInfo.getVolume() != null) {
                // The volume is shown only for 方, where acceptOrder also uses it as the quantity.
                // toPlainString avoids exponent notation before formatString2 formats the value.
                mEtOrderVolume.setText(StringUtil.formatString2(mScanDetailInfo.getVolume().toPlainString()));
            }

            if (mScanDetailInfo.getQuantity() != null) {
                // The quantity is rounded half-up to five decimals, so 12.345678 is shown as
                // "12.34568".
                mEtOrderNum.setText(StringUtil.formatString(mScanDetailInfo.getQuantity().setScale(5, RoundingMode.HALF_UP).toPlainString()));
            }

            if (mScanDetailInfo.getUnit() != null) {
                mTvOrderNumUnit.setText(StringUtil.formatString(mScanDetailInfo.getUnit()));
            }
        }
    }


    /**
     * Keeps the watched field to at most two decimals and a sensible leading zero. Each correction
     * calls setText, which runs this watcher again, but a corrected text satisfies all three
     * checks, so the recursion ends after one extra pass.
     */
    class CustomTextWatcher implements TextWatcher {
        private EditText mEtText;

        public CustomTextWatcher(EditText text) {
            mEtText = text;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (s.toString().contains(".")) {

                // Counts the digits after the dot and keeps only two. For example, "3.456" has
                // three digits after the dot at index 1, so it is cut to index 1 + 3 and becomes
                // "3.45", with the cursor moved to the end.
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1);
                    mEtText.setText(s);
                    mEtText.setSelection(s.length());
                }
            }

            // Only a text consisting of the dot alone matches. "." becomes "0." with the cursor
            // placed after the dot, at position 2.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                mEtText.setText(s);
                mEtText.setSelection(2);
            }

            // A leading zero followed by anything other than a dot collapses to "0". Typing "05"
            // leaves "0", while "0.5" passes unchanged.
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1
                    && !s.toString().substring(1, 2).equals(".")) {
                mEtText.setText(s.subSequence(0, 1));
                mEtText.setSelection(1);
                return;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }


    /**
     * True whenever the text contains ".00" anywhere; for example, "3.00" and "3.005" both return
     * true.
     */
    public boolean isInteger(String str) {
        if (str.contains(".00")) {
            return true;
        } else {
            return false;
        }
    }


    @OnClick({R.id.ll_upload_pic, R.id.tv_car_leader, R.id.iv_del_pic, R.id.tv_car_num, R.id.ll_accept})
    public void clickView(View v) {
        // A single Butter Knife handler covers all five clickable views and dispatches on the view
        // id.
        switch (v.getId()) {
            case R.id.iv_del_pic:
                // Removing the picture brings back the upload button and clears mLoadPic, so a
                // following accept sends no load picture.
                mLlUploadPic.setVisibility(View.VISIBLE);
                mRlPicContainer.setVisibility(View.GONE);
                mLoadPic = null;
                break;
            case R.id.ll_accept:
                //接单
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_accept)) {
                    acceptOrder();
                }
                break;
            case R.id.ll_upload_pic:
                ShowButtomPicDialog();
                break;
            case R.id.tv_car_leader:
                //选择负责人
                Intent intent = new Intent(this, CarLeaderChooseActivity.class);
                // The chooser gets the same order id used for the leaders query and returns its
                // pick under "choose_car_leader".
                intent.putExtra("scanid", mId);
                startActivityForResult(intent, REQUESTCODE_CHOOSE_LEADER);
                break;
            case R.id.tv_car_num:
                //选择车辆
                Bundle bundle = new Bundle();
                // The "choose_car" flag opens the car list in picking mode. The picked car comes
                // back under "car_num" and replaces any car selected automatically.
                bundle.putBoolean("choose_car", true);
                startActivityForResult(CarListArrangeActivty.class, bundle, REQUESTCODE_CHOOSE_CAR);
                break;
        }
    }

    private void acceptOrder() {
        // Nothing to accept until the order's detail has arrived.
        if (mScanDetailInfo == null) {
            return;
        }
        RequestAcceptOrder requestAcceptOrder = new RequestAcceptOrder();
        DriverInfo driverInfo = DataManager.getInstance().getmDriverInfo();
        String orderWg = mEtOrderWg.getText().toString();//货物重量
        String orderVolume = mEtOrderVolume.getText().toString();
        String orderNum = mEtOrderNum.getText().toString();
        String univalence = mEtOrderunivalence.getText().toString();//单价
        String unit = StringUtil.formatString(mScanDetailInfo.getUnit());
        String totalAccount = mTvOrderTotalAccount.getText().toString();

        // The form values are read before these checks, but nothing is sent until every check
        // below has passed. Each failure shows a toast and returns.
        if (driverInfo == null) {
            showToast("司机信息为空");
            return;
        }

        if (mBindCarInfo == null || StringUtil.isBlank(mBindCarInfo.getCarNumber())) {
            showToast("请选择车辆");
            return;
        }
        //货物重量
        if (!(StringUtil.isBlank(orderWg) || !StringUtil.isNum(orderWg) || !checkWeight(orderWg)) ||
                (mScanDetailInfo.getBillingRules() == 1 && mScanDetailInfo.getSettleWeightBasis() == 1)) {
            //货物重量是必填的数字，且大于等于0.5且小于等于99.99999


            //判断输入的是不是件，箱，台，块  如果是则数量输入框必填
            if ("件".equals(unit) || "箱".equals(unit) || "台".equals(unit) || "块".equals(unit)) {
                // For the countable units, the count typed by the driver is sent as the quantity,
                // so it must not be blank.
                if (StringUtil.isBlank(orderNum)) {
                    showToast("请输入正确货物数量");
                    return;
                }
            }
            //判断是否输入体积,且体积的值是合法的

            if ("方".equals(unit) && (StringUtil.isBlank(orderVolume) || !StringUtil.isNum(orderVolume) || !checkVolum(orderVolume))) {
                // A volume is required for 方 and must be a number from 1 to 130 inclusive, checked
                // by checkVolum.
                showToast("请输入正确的体积,数字大于等于1小于等于130");
                return;
            }

            // Replaces the typed count for derived units. For example, unit 方 with volume "12"
            // sends quantity "12", unit 吨 with weight "2.5" sends "2.5", and unit 车 always sends
            // "1".
            if ("方".equals(unit)) {
                orderNum = orderVolume;
            } else if ("吨".equals(unit)) {
                orderNum = orderWg;
            } else if ("车".equals(unit)) {
                orderNum = "1";
            }

            // A non-blank unit is rejected unless StringUtil.isNoNumString accepts it. A blank
            // unit passes this check.
            if (!StringUtil.isBlank(unit) && !StringUtil.isNoNumString(unit)) {
                showToast("请输入正确的单位");
                return;
            }
            // A billing rule other than 0 with a settle basis other than 1 is the same case that
            // shows the loading-weight row in initData. The loading weight must then be from 0.5
            // to 99.99999 tons, and it is sent converted to kilograms.
            if (mScanDetailInfo.getBillingRules() != 0 && mScanDetailInfo.getSettleWeightBasis() != 1) {
                if (!StringUtil.isBlank(mEtLoadOrderWeight.getText().toString()) && checkLoadWeight(mEtLoadOrderWeight.getText().toString())) {
                    // The typed tons are converted by StringUtil.TonToKg before being set as the
                    // loading weight.
                    requestAcceptOrder.setLoadingWeight(StringUtil.TonToKg(mEtLoadOrderWeight.getText().toString()));
                } else {
                    showToast("请填写大于等于0.5小于99.99999的发货重量");
                    return;
                }
            }

            // The request combines the order id, the driver from DataManager, the selected car,
            // the form values and the uploaded photo URL.
            requestAcceptOrder.setId(mId);
            requestAcceptOrder.setDriverName(driverInfo.getDriverName());
            requestAcceptOrder.setDriverIdCard(driverInfo.getIdCard());
            requestAcceptOrder.setCarNumber(mBindCarInfo.getCarNumber());
            // The weight field holds tons and is sent in kilograms, so "2.5" becomes "2500.0".
            requestAcceptOrder.setWeight(String.valueOf(Double.valueOf(orderWg) * 1000));
            requestAcceptOrder.setQuantity(orderNum);
            requestAcceptOrder.setVolume(orderVolume);
            requestAcceptOrder.setUnitPrice(univalence);
            // The total is sent exactly as displayed, such as "150.00", whether it came from
            // initData or from the loading-weight watcher.
            requestAcceptOrder.setTotalFreightAmount(totalAccount);
            requestAcceptOrder.setLoadPic(mLoadPic);
            // The progress hint stays up until acceptOrderSuccess or requestFail hides it.
            showProDialogHint();
            mModel.acceptOrder(requestAcceptOrder);
        } else {
            // Reached when the weight is blank, not a number, or outside 0.5 to 99.99999. Billing
            // rule 1 with settle basis 1 skips this weight check and goes through the branch
            // above.
            showToast("请输入正确的货物重量,数字大于等于0.5小于99.99999");
        }

    }

    /**
     * Accepts loading weights from 0.5 to 99.99999 inclusive. Double.valueOf throws on text that
     * is not a number.
     */
    private boolean checkLoadWeight(String volum) {
        boolean result = false;
        double weight = Double.valueOf(volum);
        if (weight >= 0.5 && weight <= 99.99999) {
            result = true;
        }
        return result;
    }

    /**
     * Same inclusive range of 0.5 to 99.99999 as checkLoadWeight, applied to the weight field.
     * acceptOrder calls it only after isNum has accepted the text.
     */
    private boolean checkWeight(String volum) {
        boolean result = false;
        double weight = Double.valueOf(volum);
        if (weight >= 0.5 && weight <= 99.99999) {
            result = true;
        }
        return result;
    }

    /**
     * Accepts values strictly between 0 and 9999999.99, so both 0 and 9999999.99 return false.
     */
    private boolean checkAmount(String volum) {
        boolean result = false;
        double weight = Double.valueOf(volum);
        if (weight > 0 && weight < 9999999.99) {
            result = true;
        }
        return result;
    }

    /**
     * Volume must be from 1 to 130 inclusive. acceptOrder checks isNum first, so Double.valueOf
     * only sees numeric text.
     */
    private boolean checkVolum(String volum) {
        boolean result = false;
        double weight = Double.valueOf(volum);
        if (weight >= 1 && weight <= 130) {
            result = true;
        }
        return result;
    }

    /**
     * Same exclusive range as checkAmount: values strictly between 0 and 9999999.99.
     */
    private boolean checkUnit(String volum) {
        boolean result = false;
        double weight = Double.valueOf(volum);
        if (weight > 0 && weight < 9999999.99) {
            result = true;
        }
        return result;
    }

    @Override
    public void permissinSucceed(int requestCode) {
        // Called once a permission request made from the picture dialog is granted. It resumes the
        // source the driver chose there: capture for the camera code, gallery for the storage
        // code.
        switch (requestCode) {
            case CAMERA_PERMISSION_CODE:
                mModel.takePhoto(1);
                break;
            case READ_EXTERNAL_STORAGE_CODE:
                mModel.takePhoto(0);
                break;
        }
    }

    @Override
    public void permissionRefused(int requestCode) {
        String mTitle = "";
        String mMessage = "";

        // Each denied request shows a dialog with a title and message from string resources that
        // match that permission.
        switch (requestCode) {
            case CAMERA_PERMISSION_CODE:
                mTitle = mContext.getResources().getString(R.string.permission_camera_title);
                mMessage = mContext.getResources().getString(R.string.permission_camera_message);
                CommonRefusedDialog.showRefusedDialog(this, mTitle, mMessage, true);
                break;
            case READ_EXTERNAL_STORAGE_CODE:
                mTitle = mContext.getResources().getString(R.string.permission_storage_title);
                mMessage = mContext.getResources().getString(R.string.permission_storage_message);
                CommonRefusedDialog.showRefusedDialog(this, mTitle, mMessage, true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the model first, so that photo capture and gallery results
        // reach it. Only the two chooser request codes are handled here afterwards.
        mModel.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE_CHOOSE_CAR) {
            // A cancelled chooser returns no data or no extra, and in that case the current car or
            // leader is kept.
            if (data != null && data.hasExtra("car_num")) {
                mBindCarInfo = (BindCarInfo) data.getSerializableExtra("car_num");
                mTvCarNum.setText(StringUtil.formatString(mBindCarInfo.getCarNumber()));
            }
        } else if (requestCode == REQUESTCODE_CHOOSE_LEADER) {
            if (data != null && data.hasExtra("choose_car_leader")) {
                mCarLeaderInfo = (CarLeaderInfo) data.getSerializableExtra("choose_car_leader");
                if (mCarLeaderInfo != null) {
                    // The leader is shown as the name and phone separated by two spaces.
                    mTvCarLeader.setText(StringUtil.formatString(mCarLeaderInfo.getName()) + "  " + StringUtil.formatString(mCarLeaderInfo.getPhone()));
                }
            }
        }
    }


    /**
     * Opens a full-width bottom dialog over a 40% dimmed window. Each choice either starts the
     * photo flow at once or requests permissions, and the dialog is dismissed in both cases, so a
     * granted request continues in permissinSucceed.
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


                                // The gallery path needs both storage permissions; if either is
                                // missing, both are requested under READ_EXTERNAL_STORAGE_CODE.
                                String[] permissionArrays = new String[]{
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                };
                                if (checkPermissions(permissionArrays)) {
                                    mModel.takePhoto(0);
                                } else {
                                    requestPermission(ScanDetailActivity.this, permissionArrays, READ_EXTERNAL_STORAGE_CODE);
                                }

                                dialog.dismiss();
                            }
                        });
                        tvSelectFromCapture.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The camera path needs camera and storage-write permissions,
                                // requested together under CAMERA_PERMISSION_CODE.
                                String[] permissionArrays = new String[]{
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                };
                                if (checkPermissions(permissionArrays)) {
                                    mModel.takePhoto(1);
                                } else {
                                    requestPermission(ScanDetailActivity.this, permissionArrays, CAMERA_PERMISSION_CODE);
                                }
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

    @Override
    public void photoSuccess(String filePath) {
        // The progress hint shown here stays up until upLoadPicSuccess or requestFail hides it.
        showProDialogHint();
        //上传图
        mModel.upLoadPic(filePath);
    }

    @Override
    public void photoFail(String msg) {
        showToast(msg);
    }

    @Override
    public void photoCancel() {
        showToast("您取消操作");
    }

    @Override
    public void upLoadPicSuccess(String picUrl) {
        hideProDialogHint();
        mLlUploadPic.setVisibility(View.GONE);
        mRlPicContainer.setVisibility(View.VISIBLE);
        // The preview first loads a thumbnail at 0.1 of the full size while the full image loads.
        // The URL is kept for the accept request.
        Glide.with(mContext)
                .load(picUrl)
                .thumbnail(0.1f)//进行缩略图设置，代表加载原始图片的0.1
                .into(mIvPic);
        mLoadPic = picUrl;
    }

    /**
     * Shared failure callback from the model: it shows the message and hides any progress hint
     * that an upload or accept request left open.
     */
    @Override
    public void requestFail(String msg) {
        showToast(msg);
        hideProDialogHint();
    }

    @Override
    public void acceptOrderSuccess() {
        hideProDialogHint();
        showToast("接单成功");
        Bundle bundle = new Bundle();
        bundle.putString("isScan", "yes");
        // Any MainActivity reachable through its static instance is finished, and this screen
        // finishes too. A new MainActivity then starts with "isScan" set to "yes", so the driver
        // lands on a single fresh main screen.
        if (MainActivity.instantce != null) {
            MainActivity.instantce.finish();
        }
        finish();
        startActivity(MainActivity.class, bundle);
    }

    @Override
    public void getCarLeaderSuccess(List<CarLeaderInfo> list) {
        hideProDialogHint();
        // The leader row is switched to visible only when the line has at least one leader; an
        // empty or null list leaves the row as it was.
        if (list != null && list.size() > 0) {
            mLlCarLeaderContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getBindCarInfoSuccess(List<BindCarInfo> data) {
        //只保留whoCar为1的车辆

        List<BindCarInfo> bindCarInfoList = new ArrayList<>();

        // Only cars whose whoCar is "1" are eligible.
        if (data != null && data.size() > 0) {
            for (BindCarInfo bindCarInfo : data) {
                if ("1".equals(bindCarInfo.getWhoCar())) {
                    bindCarInfoList.add(bindCarInfo);
                }
            }
        }

        // A car is picked automatically only when exactly one eligible car exists. With none or
        // several, mBindCarInfo stays as it was and the driver picks through the chooser.
        if (bindCarInfoList.size() == 1) {

            mBindCarInfo = bindCarInfoList.get(0);
            mTvCarNum.setText(StringUtil.formatString(mBindCarInfo.getCarNumber()));
        }
    }

    @Override
    public void getScanDetailById(ScanDetailInfo scanDetailInfo) {
        // The detail is stored before initData runs, because initData and acceptOrder both read it
        // from this field.
        mScanDetailInfo = scanDetailInfo;
        initData();
    }

}
