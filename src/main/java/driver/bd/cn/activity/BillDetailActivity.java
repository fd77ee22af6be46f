/*
 * Shows one waybill's details and drives the driver's depart and arrive confirmations for it. init
 * reads the bill and batch numbers from the intent and asks the model for details. The model
 * answers through the IOrderDetailView callbacks, and initData stores the result that every later
 * click reads. The confirm button may first pass an in-transit check, then opreaBill picks a
 * rating dialog, a delivery-note or receipt upload dialog, or a plain confirmation dialog. Each
 * path ends in operaWayBill with step 1 or 2 and the cached location, and a success posts an
 * OperaEvent whose handler here refetches the details. The fields mUpLoadWeight, mLoadPic and the
 * upload-dialog views carry state between the dialogs and the model callbacks.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.entity.dto.BillAdressInfo;
import driver.bd.cn.entity.dto.BillGoodsInfo;
import driver.bd.cn.entity.dto.CaravanWaybillDto;
import driver.bd.cn.entity.dto.LocationInfo;
import driver.bd.cn.entity.dto.WallBillDetailInfo;
import driver.bd.cn.entity.request.RequestReportStatus;
import driver.bd.cn.event.OperaEvent;
import driver.bd.cn.model.IBillDetailModel;
import driver.bd.cn.model.impl.BillDetailModelImp;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.util.JudgeUtil;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.util.hdgq.HdLocationUtil;
import driver.bd.cn.view.IOrderDetailView;
import driver.bd.cn.widget.PointLengthFilter;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BillDetailActivity extends BaseActivity implements IOrderDetailView {

    @BindView(R.id.tv_start_city)
    TextView mTvStartCity;

    @BindView(R.id.tv_start_area)
    TextView mTvStartAre;

    @BindView(R.id.tv_start_address)
    TextView mTvStartAddress;

    @BindView(R.id.tv_send_name)
    TextView mTvSendName;

    @BindView(R.id.tv_send_phone)
    TextView mTvSendPhone;

    @BindView(R.id.tv_end_city)
    TextView mTvEndCity;

    @BindView(R.id.tv_end_area)
    TextView mTvEndArea;

    @BindView(R.id.tv_end_address)
    TextView mTvEndAddress;

    @BindView(R.id.tv_revceiv_name)
    TextView mTvReceiceName;

    @BindView(R.id.tv_revceiv_phone)
    TextView mTvReceivePhone;

    @BindView(R.id.tv_good_name)
    TextView mTvGoodName;

    @BindView(R.id.tv_good_num)
    TextView mTvGoodNum;

    @BindView(R.id.tv_good_weight)
    TextView mTvGoodWeight;

    @BindView(R.id.tv_good_vol)
    TextView mTvGoodVol;

    @BindView(R.id.tv_order_amount)
    TextView mTvWallBillCost;

    @BindView(R.id.tv_car_ch)
    TextView mTvCarNum;

    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;

    @BindView(R.id.tv_order_time)
    TextView mTvCreatTime;

    @BindView(R.id.tv_status_ch)
    TextView mTvStatus;

    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;

    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    @BindView(R.id.btn_order_line)
    Button mBtnOrderLine;

    @BindView(R.id.btn_err_report)
    Button mBtnErroReport;

    /**
     * Does the fetching, photo picking and uploading, and reports each outcome back through this
     * activity's IOrderDetailView methods.
     */
    private IBillDetailModel mModel;
    /**
     * Batch number from the intent extras, passed unchanged to every operaWayBill call.
     */
    private String mBathBillNumber;
    /**
     * Waybill number from the intent extras; it keys the detail fetch, every upload and status
     * report, and the bundles sent to other screens.
     */
    private String mWallBillNum;
    /**
     * Latest server detail for the bill, null until the first getOrderDetailSuccess; the click
     * handlers and dialogs read it without waiting for a fresh fetch.
     */
    private WallBillDetailInfo mWallBillDetailInfo;
    /**
     * These upload-dialog views are reassigned each time ShowInvoiceConfirmDialog builds, so
     * upLoadPicSuccess updates whichever upload dialog was built last.
     */
    private LinearLayout mLlUploadInvoicePic;
    private ImageView mIvUploadInvoicePic;
    /**
     * URL returned by the last successful picture upload, sent as the note or receipt picture; it
     * keeps an earlier URL until a new upload replaces it.
     */
    private String mLoadPic;
    private ImageView mIvUploadInvoicePicMask;
    private Button mBtnUploadInvoicePicConfirm;
    /**
     * 1 for depart and 2 for arrive, set when the confirmation dialog builds and read when its
     * confirm button is tapped.
     */
    private int mCurrentStep;
    /**
     * -1 until a picture area is tapped; 3 after tapping the empty upload area, 4 after tapping
     * the mask over an uploaded picture.
     */
    private int currentPicType = -1;
    /**
     * Weight as typed in the dialog, in tons; it is converted with StringUtil.TonToKg each time it
     * is sent.
     */
    private String mUpLoadWeight;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_bill_detail;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        // The model gets this activity both as context and as the view for its callbacks, so it
        // must exist before the fetch below.
        mModel = new BillDetailModelImp(this, this);
        // Both numbers must be present in the launching intent's extras under these keys.
        mWallBillNum = getIntent().getExtras().getString("billNumber");
        mBathBillNumber = getIntent().getExtras().getString("batchNumber");
        // The answer arrives in getOrderDetailSuccess, or in operaFail on error.
        mModel.getBillDetaillInfo(mWallBillNum);
    }

    @Override
    public void getOrderDetailSuccess(WallBillDetailInfo info) {
        initData(info);
    }

    @Override
    public void operaFail(String erro) {
        // Closes the progress hint that any of the operations opened before reporting the error.
        hideProDialogHint();
        showToast(erro);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so a picture chosen through mModel.takePhoto can reach the model, which then
        // reports through photoSuccess, photoFail or photoCancel.
        mModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void opreaBillSuccess() {
        hideProDialogHint();
        showToast("操作成功");
        // upLoadBill runs before the event is posted, so it reads the status from before this
        // operation; for example a bill still held as 待发车 gives step 1 and starts tracking.
        upLoadBill();
        EventBus.getDefault().post(new OperaEvent(true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMsg(OperaEvent event) {
        // Any OperaEvent, including those this activity posts itself, triggers a refetch so the
        // status text and buttons follow the new state.
        mModel.getBillDetaillInfo(mWallBillNum);
    }

    @Override
    public void photoSuccess(String path) {
        // The hint stays up until upLoadPicSuccess or operaFail closes it.
        showProDialogHint();
        mModel.upLoadPic(path);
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
        // The dialog now shows the uploaded picture with its mask and hides the empty upload area;
        // tapping the mask picks a replacement.
        mBtnUploadInvoicePicConfirm.setEnabled(true);
        mIvUploadInvoicePicMask.setVisibility(View.VISIBLE);
        mIvUploadInvoicePic.setVisibility(View.VISIBLE);
        mLlUploadInvoicePic.setVisibility(View.GONE);
        // thumbnail(0.1f) shows a tenth-size preview while the full image loads.
        Glide.with(mContext).load(picUrl).thumbnail(0.1f).into(mIvUploadInvoicePic);
        mLoadPic = picUrl;
    }

    @Override
    public void ouploadInvoiceSucces() {
        // After the delivery note is accepted, departure is reported as step 1; with no cached
        // location the chain stops here without a report.
        LocationInfo locationInfo = DataManager.getInstance().getmLocationInfo();
        if (locationInfo == null) return;
        mModel.operaWayBill(mToken, mBathBillNumber, mWallBillNum, 1, locationInfo.getLongitude(), locationInfo.getLatitude(),StringUtil.TonToKg(mUpLoadWeight));
    }

    @Override
    public void ouploadInvoiceSucces2() {
        hideProDialogHint();
        EventBus.getDefault().post(new OperaEvent(true));
    }

    @Override
    public void intransitWaybill() {
        hideProDialogHint();
        // The in-transit check succeeded, so the confirm flow continues into the dialog choice.
        opreaBill();
    }

    @Override
    public void uploadBillSuccess() {
        // After the receipt is accepted, arrival is reported as step 2; with no cached location no
        // report is sent.
        LocationInfo locationInfo = DataManager.getInstance().getmLocationInfo();
        if (locationInfo == null) return;
        mModel.operaWayBill(mToken, mBathBillNumber, mWallBillNum, 2, locationInfo.getLongitude(), locationInfo.getLatitude(),StringUtil.TonToKg(mUpLoadWeight));
    }

    @Override
    public void uploadBillSuccess2() {
        hideProDialogHint();
        EventBus.getDefault().post(new OperaEvent(true));
    }

    /**
     * Decides which dialog the confirm button leads to. Arrived, signed or finished bills with no
     * customer evaluation open the rating dialog. Accepted or waiting type-2 bills with
     * dispatchBill 0 and no load picture must upload a delivery note first. Loaded or in-transit
     * bills that need a receipt and have none must upload it first. Every other case falls through
     * to the plain depart/arrive confirmation.
     */
    private void opreaBill() {
        String status = mWallBillDetailInfo.getStatus();
        if ("已到达".equals(status) || "已签收".equals(status) || "已完成".equals(status)){
            if (StringUtil.isBlank(mWallBillDetailInfo.getEvaluateCustomerState())){
                JudgeUtil.getInstance().ShowJudgeDialog(mContext, mWallBillDetailInfo.getWaybillNumber());
                return;
            }
        }else if ("已接单".equals(status) || "待发车".equals(status)) {
            if (mWallBillDetailInfo.getType() == 2) {
                if (mWallBillDetailInfo.getDispatchBill() == 0) {
                    if (StringUtil.isBlank(mWallBillDetailInfo.getLoadPic())) {
                        ShowInvoiceConfirmDialog(false);
                        return;
                    }
                }
            }
        }else if ("已装货".equals(status) || "运输中".equals(status)){
            if ("有回单".equals(mWallBillDetailInfo.getHasReceipt())){
                if (!"1".equals(mWallBillDetailInfo.getIsReceipt())){
                    ShowInvoiceConfirmDialog(true);
                    return;
                }
            }
        }
        // For example, a 运输中 bill marked 有回单 whose isReceipt is already "1" reaches this line and
        // gets the arrive confirmation.
        showConfirmPicDialog();

    }

    /**
     * Builds the upload dialog: isBillBack true asks for the arrival receipt, false for the
     * departure delivery note. The confirm button sends the picture and closes the dialog, and the
     * report itself happens in the later upload callbacks.
     */
    public void ShowInvoiceConfirmDialog(final boolean isBillBack) {
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_upload_recips)
                .setScreenWidthP(0.74f)
                .setGravity(Gravity.CENTER)//居中,也可以拉到底部或者顶端
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        Button btnLater = view.findViewById(R.id.btn_latter);
                        mBtnUploadInvoicePicConfirm = view.findViewById(R.id.btn_continue);
                        mIvUploadInvoicePicMask = view.findViewById(R.id.iv_respices_mask);
                        mIvUploadInvoicePic = view.findViewById(R.id.iv_respices);
                        mLlUploadInvoicePic = view.findViewById(R.id.ll_upload_pic);
                        TextView tvTips = view.findViewById(R.id.tv_upload_tips);
                        TextView tvTitle = view.findViewById(R.id.tv_upload_title);
                        final LinearLayout llWeight = view.findViewById(R.id.ll_weight);
                        final EditText etWeight = view.findViewById(R.id.et_weight);
                        final TextView tvWeigText = view.findViewById(R.id.tv_weigt_text);
                        etWeight.setFilters(new InputFilter[]{new PointLengthFilter(5)});
                        if (isBillBack) {
                            tvTips.setText(R.string.upload_bill_back);
                            tvTitle.setText("上传回单");
                            mBtnUploadInvoicePicConfirm.setText("确认到达");
                        } else {
                            tvTips.setText(R.string.upload_recips);
                            tvTitle.setText("上传发货单");
                            mBtnUploadInvoicePicConfirm.setText("立即发车");
                        }
                        // The weight row appears only under billingRules 1; settleWeightBasis 2
                        // hides the unloading weight and 1 hides the loading weight. For example,
                        // basis 1 on the receipt dialog shows the unloading weight converted from
                        // kg to tons.
                        if (mWallBillDetailInfo.getBillingRules() == 1) {
                            if (isBillBack && mWallBillDetailInfo.getSettleWeightBasis() != 2) {
                                llWeight.setVisibility(View.VISIBLE);
                                tvWeigText.setText("卸货重量");
                                etWeight.setText(StringUtil.kgToTon(mWallBillDetailInfo.getUnloadingWeight()));
                            }
                            if (!isBillBack && mWallBillDetailInfo.getSettleWeightBasis() != 1) {
                                llWeight.setVisibility(View.VISIBLE);
                                tvWeigText.setText("发货重量");
                                etWeight.setText(StringUtil.kgToTon(mWallBillDetailInfo.getLoadingWeight()));
                            }
                        }
                        mLlUploadInvoicePic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both picture areas lead to the same permission request and
                                // picker, differing only in the value recorded here.
                                currentPicType = 3;
                                oppenCamera();
                            }
                        });
                        mIvUploadInvoicePicMask.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                currentPicType = 4;
                                oppenCamera();
                            }
                        });
                        btnLater.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        mBtnUploadInvoicePicConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Validation mirrors the visibility rules above, so a hidden
                                // weight field is never checked. mUpLoadWeight always takes the
                                // field's text, so an earlier dialog's weight is never sent.
                                mUpLoadWeight = etWeight.getText().toString();
                                if (mWallBillDetailInfo.getBillingRules() == 1) {
                                    if (isBillBack && mWallBillDetailInfo.getSettleWeightBasis() != 2) {
                                        if (StringUtil.isBlank(mUpLoadWeight) || !checkWeight(mUpLoadWeight)) {
                                            showToast("请填写大于等于0.5、小于等于99.99999的" + tvWeigText.getText().toString());
                                            return;
                                        }
                                    }

                                    if (!isBillBack && mWallBillDetailInfo.getSettleWeightBasis() != 1) {
                                        if (StringUtil.isBlank(mUpLoadWeight) || !checkWeight(mUpLoadWeight)) {
                                            showToast("请填写大于等于0.5、小于等于99.99999的" + tvWeigText.getText().toString());
                                            return;
                                        }
                                    }
                                }
                                // Checked before anything is sent, because the follow-up callbacks
                                // need the cached location to report the step.
                                LocationInfo locationInfo = DataManager.getInstance().getmLocationInfo();
                                if (locationInfo == null) {
                                    showToast("请开启定位权限");
                                    return;
                                }
                                showProDialogHint();
                                if (isBillBack) {
                                    // The receipt goes out as a status report carrying the picture
                                    // URL; its success callback then reports arrival.
                                    mModel.upLoadBill(new RequestReportStatus(mToken, mWallBillNum, "上传回单", "", mLoadPic));
                                } else {
                                    // The delivery note's success callback then reports departure.
                                    mModel.uploadInvoice(mWallBillNum, mLoadPic);
                                }
                                // The dialog closes only after validation and the location check
                                // pass, so a failed check keeps the typed weight on screen.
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
     * Camera and both storage permissions are requested together; RxPermissions emits true only
     * when all of them are granted, and only then is the picker sheet shown.
     */
    private void oppenCamera() {
        mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission
                .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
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

    /**
     * Bottom sheet where each choice calls takePhoto with its own mode, 0 for the gallery item and
     * 1 for the capture item, and then closes.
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
                            public void onClick(View view) {
                                mModel.takePhoto(0);
                                dialog.dismiss();
                            }
                        });
                        tvSelectFromCapture.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mModel.takePhoto(1);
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

    @OnClick({R.id.btn_confirm, R.id.btn_err_report, R.id.tv_line, R.id.btn_order_line})
    public void clickView(View view) {
        // Every target screen receives the waybill number under "billNumber".
        Bundle bundle = new Bundle();
        bundle.putString("billNumber", mWallBillNum);
        switch (view.getId()) {
            case R.id.tv_line:
                // The routing screen gets the bill's address object.
                bundle.putSerializable("address_info", mWallBillDetailInfo.getAddressObj());
                startActivity(RoutingActivity.class, bundle);
                break;

            case R.id.btn_order_line:
                // bill_finish true is sent with the track screen from this button.
                bundle.putBoolean("bill_finish", true);
                startActivity(DeliverTrackActivity.class, bundle);
                break;

            case R.id.btn_confirm:
                String status = mWallBillDetailInfo.getStatus();
                // Accepted or waiting bills first ask the server for an in-transit waybill;
                // opreaBill runs only once intransitWaybill is called back, and errors end in
                // operaFail.
                if ("已接单".equals(status)||"待发车".equals(status)) {
                    showProDialogHint();
                    mModel.getIntransitWaybill(mWallBillDetailInfo.getWaybillNumber());
                } else {
                    opreaBill();
                }
                break;

            case R.id.btn_err_report:
                String statusErr = mWallBillDetailInfo.getStatus();
                // Once a bill is arrived, signed or finished, this button is relabelled to view the
                // track, so it opens the track screen instead of the abnormality report.
                if ("已到达".equals(statusErr) || "已签收".equals(statusErr) || "已完成".equals(statusErr)) {
                    bundle.putBoolean("bill_finish", true);
                    startActivity(DeliverTrackActivity.class, bundle);
                } else {
                    // Any other status opens the report screen labelled with 异常上报.
                    bundle.putString("bill_status", "异常上报");
                    startActivity(BillBackActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * Stores the detail and fills every view; a null result is ignored, so the previous detail and
     * views stay.
     */
    private void initData(WallBillDetailInfo info) {
        if (info == null) {
            return;
        }
        mWallBillDetailInfo = info;
        BillAdressInfo adressInfo = info.getAddressObj();
        if (adressInfo != null) {
            mTvStartCity.setText(StringUtil.formatString(adressInfo.getSendCity()));
            mTvStartAre.setText(StringUtil.formatString(adressInfo.getSendArea()));
            mTvStartAddress.setText(StringUtil.formatString(adressInfo.getSendAddress()));
            mTvSendName.setText(StringUtil.formatString(adressInfo.getSendCustomer()));
            mTvSendPhone.setText(StringUtil.formatString(adressInfo.getSendPhone()));

            mTvEndCity.setText(StringUtil.formatString(adressInfo.getReceiveCity()));
            mTvEndArea.setText(StringUtil.formatString(adressInfo.getReceiveArea()));
            mTvEndAddress.setText(StringUtil.formatString(adressInfo.getReceiveAddress()));
            mTvReceiceName.setText(StringUtil.formatString(adressInfo.getReceiveCustomer()));
            mTvReceivePhone.setText(StringUtil.formatString(adressInfo.getReceivePhone()));
        }
        List<BillGoodsInfo> list = info.getGoodsObj();
        // Only the first goods entry is shown, and an empty or null list leaves the goods views
        // unchanged.
        if (null != list && list.size() > 0) {
            BillGoodsInfo goodsInfo = list.get(0);
            mTvGoodName.setText(StringUtil.formatString(goodsInfo.getGoodsName()));
            mTvGoodNum.setText(StringUtil.formatNum(goodsInfo.getGoodsNum()) + "(件)");
            // Weight arrives in kg and is shown in tons.
            mTvGoodWeight.setText(StringUtil.kgToTon(goodsInfo.getGoodsWeight()) + "(吨)");
            mTvGoodVol.setText(StringUtil.stripTrailZero(goodsInfo.getGoodsVolume()) + "(方)");
        }
        mTvWallBillCost.setText(StringUtil.formatStringTo0(info.getWaybillCost()));
        mTvOrderNum.setText(mWallBillNum);
        mTvCarNum.setText(info.getCarNumber());
        mTvCreatTime.setText(StringUtil.formatString(info.getCreateTime()));
        String status = info.getStatus();
        mTvStatus.setText(status);

        // A blank status leaves the buttons as the layout or an earlier call left them.
        if (!StringUtil.isBlank(status)) {
            if ("已接单".equals(status)||"待发车".equals(status)) {
                mBtnConfirm.setText("发车确认");
                mBtnConfirm.setBackgroundResource(R.mipmap.icon_start);
            } else if ("已装货".equals(status) || "运输中".equals(status)) {
                mBtnConfirm.setText("到达确认");
                mBtnConfirm.setBackgroundResource(R.mipmap.icon_bill_arrive);
            } else {
                // Arrived, signed or finished bills with no evaluation turn the confirm button
                // into 评价 and relabel the report button for the track; once evaluated, the bottom
                // bar is hidden and only the order-line button remains.
                if (StringUtil.isBlank(info.getEvaluateCustomerState())) {
                    mBtnConfirm.setText("评价");
                    mBtnConfirm.setBackgroundResource(R.mipmap.icon_judge);
                    mBtnConfirm.setEnabled(true);
                    mBtnErroReport.setText("查看轨迹");
                    mLlBottom.setVisibility(View.VISIBLE);
                    mBtnOrderLine.setVisibility(View.GONE);
                } else {
                    mBtnConfirm.setEnabled(false);
                    mLlBottom.setVisibility(View.GONE);
                    mBtnOrderLine.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Builds the plain depart or arrive confirmation. Its confirm button validates the weight,
     * then reports mCurrentStep with the cached location.
     */
    public void showConfirmPicDialog() {
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_confirm_order)
                .setScreenWidthP(0.74f)
                .setGravity(Gravity.CENTER)//居中,也可以拉到底部或者顶端
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        Button btnLater = view.findViewById(R.id.btn_latter);
                        final Button btnConfirm = view.findViewById(R.id.btn_confirm);
                        ImageView ivIcon = view.findViewById(R.id.iv_icon);
                        TextView tvContent = view.findViewById(R.id.tv_dg_content);
                        final LinearLayout llWeight = view.findViewById(R.id.ll_weight);
                        final EditText etWeight = view.findViewById(R.id.et_weight);
                        final TextView tvWeigText = view.findViewById(R.id.tv_weigt_text);
                        etWeight.setFilters(new InputFilter[]{new PointLengthFilter(5)});
                        // Accepted or waiting bills give the depart step; every other status,
                        // including a null detail, gives arrive.
                        boolean isStartCar = false;
                        if (mWallBillDetailInfo != null) {
                            String status = mWallBillDetailInfo.getStatus();
                            if ("已接单".equals(status)||"待发车".equals(status)) {
                                isStartCar = true;
                            }
                        }
                        if (isStartCar) {
                            tvContent.setText("是否确认发车");
                            ivIcon.setImageResource(R.mipmap.new_load);
                            btnConfirm.setText("确认发车");
                            mCurrentStep = 1;
                        } else {
                            tvContent.setText("是否确认到达");
                            ivIcon.setImageResource(R.mipmap.new_unload);
                            btnConfirm.setText("确认到达");
                            mCurrentStep = 2;
                        }
                        // With any road-loss rule, the weight row appears for both steps,
                        // prefilled from the loading or unloading weight.
                        if (!StringUtil.isBlank(mWallBillDetailInfo.getDamageCargoRules())) {//有路耗规则
                            llWeight.setVisibility(View.VISIBLE);
                            if (isStartCar) {
                                tvWeigText.setText("发货重量");
                                etWeight.setText(StringUtil.kgToTon(mWallBillDetailInfo.getLoadingWeight()));
                            } else {
                                tvWeigText.setText("卸货重量");
                                etWeight.setText(StringUtil.kgToTon(mWallBillDetailInfo.getUnloadingWeight()));
                            }
                        } else {// 没路耗规则
                            // Without road-loss rules the row follows the upload dialog's rules:
                            // basis 2 hides the arrive weight and basis 1 hides the depart weight.
                            if (mWallBillDetailInfo.getBillingRules() == 1) {
                                if (2 != mWallBillDetailInfo.getSettleWeightBasis() && !isStartCar) {
                                    llWeight.setVisibility(View.VISIBLE);
                                    tvWeigText.setText("卸货重量");
                                    etWeight.setText(StringUtil.kgToTon(mWallBillDetailInfo.getUnloadingWeight()));
                                }
                                if (1 != mWallBillDetailInfo.getSettleWeightBasis() && isStartCar) {
                                    llWeight.setVisibility(View.VISIBLE);
                                    tvWeigText.setText("发货重量");
                                    etWeight.setText(StringUtil.kgToTon(mWallBillDetailInfo.getLoadingWeight()));
                                }
                            }
                        }

                        btnLater.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        // A final copy so the click listener below can read the depart flag.
                        final boolean finalIsStartCar = isStartCar;
                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Always read, so a road-loss weight is sent and an earlier
                                // dialog's weight is not; a hidden field is empty.
                                mUpLoadWeight = etWeight.getText().toString();
                                // Weight is validated only under billingRules 1. For example, with
                                // no road-loss rule and basis 1, a depart confirmation skips the
                                // check, but an arrive confirmation needs a value from 0.5 to
                                // 99.99999.
                                if (mWallBillDetailInfo.getBillingRules() == 1) {
                                    if (StringUtil.isBlank(mWallBillDetailInfo.getDamageCargoRules())) {//无路耗规则判断
                                        // 这两种情况不用判断
                                        if (!((1 == mWallBillDetailInfo.getSettleWeightBasis() && finalIsStartCar)
                                                || (2 == mWallBillDetailInfo.getSettleWeightBasis() && !finalIsStartCar))) {
                                            if (StringUtil.isBlank(mUpLoadWeight) || !checkWeight(mUpLoadWeight)) {
                                                showToast("请填写大于等于0.5、小于等于99.99999的" + tvWeigText.getText().toString());
                                                return;
                                            }
                                        }
                                    } else {//有路耗规则判断
                                        if (StringUtil.isBlank(mUpLoadWeight) || !checkWeight(mUpLoadWeight)) {
                                            showToast("请填写大于等于0.5、小于等于99.99999的" + tvWeigText.getText().toString());
                                            return;
                                        }
                                    }
                                }
                                LocationInfo locationInfo = DataManager.getInstance().getmLocationInfo();
                                if (locationInfo == null) {
                                    showToast("请开启定位权限");
                                    return;
                                }
                                // The result comes back in opreaBillSuccess or operaFail, and
                                // either closes the progress hint shown next.
                                mModel.operaWayBill(mToken, mBathBillNumber, mWallBillNum, mCurrentStep, locationInfo.getLongitude(), locationInfo.getLatitude(), StringUtil.TonToKg(mUpLoadWeight));
                                showProDialogHint();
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
     * True when the batch needs no weight, meaning basis 1 with batch status 1 or basis 2 with any
     * other status; otherwise true only if mUpLoadWeight is filled and within range.
     */
    private boolean judegeWeidet(CaravanWaybillDto info) {
        int status = info.getBatchWaybillStatus();
        if (1 == info.getSettleWeightBasis() && status == 1
                || 2 == info.getSettleWeightBasis() && status != 1)
            return true;
        if (!StringUtil.isBlank(mUpLoadWeight) && checkWeight(mUpLoadWeight))
            return true;
        return false;
    }

    /**
     * The bounds are inclusive: "0.5" and "99.99999" pass, while "0.49" and "100" fail. Callers
     * check for blank text before calling.
     */
    private boolean checkWeight(String volum) {
        double weight = Double.valueOf(StringUtil.formatStringTo0(volum));
        if (weight < 0.5 || weight > 99.99999) return false;
        return true;
    }

    /**
     * Starts location tracking for depart steps and stops it for arrive steps. The start and end
     * addresses are built by joining province, city and area. For example, a 运输中 status gives step
     * 2 and calls stopOrder with the waybill number, both addresses, the settle-centre name and
     * the car number.
     */
    private void upLoadBill() {
        if (mWallBillDetailInfo!=null){
            String status = mWallBillDetailInfo.getStatus();
            int step;
            if ("已接单".equals(status)||"待发车".equals(status)) {
                step = 1;
            } else {
                step = 2;
            }

            BillAdressInfo adressInfo = mWallBillDetailInfo.getAddressObj();
            String startAddress = adressInfo.getSendProvince() + adressInfo.getSendCity() + adressInfo.getSendArea();
            String endAddress = adressInfo.getReceiveProvince() + adressInfo.getReceiveCity() + adressInfo.getReceiveArea();
            if (step == 1) {// 开始订单
                HdLocationUtil.getInstance(mContext).startOrder(mWallBillDetailInfo.getWaybillNumber(), startAddress, endAddress, mWallBillDetailInfo.getSettleCenterName(), mWallBillDetailInfo.getCarNumber());
            }
            if (step == 2) {// 结束订单

                HdLocationUtil.getInstance(mContext).stopOrder(mWallBillDetailInfo.getWaybillNumber(), startAddress, endAddress, mWallBillDetailInfo.getSettleCenterName(), mWallBillDetailInfo.getCarNumber());
            }
        }

    }
}
