/*
 * Shows the driver's order batches in a paged list, filtered by the selected tab, and drives
 * departure and arrival for a batch through dialogs. Pull-to-refresh and load-more ask
 * IOrderListModel for one page. Results come back through the IOrderMainView callbacks, where
 * isRefresh and isLoadMore decide whether the page replaces or extends the list. Tapping a batch's
 * button stores it in mCaravanWaybillDto, and operaBillState then picks a dialog: evaluation,
 * invoice photo, receipt photo, or a plain confirm with weight. Each path ends in operaBatch,
 * after which opreaSucces starts or stops location tracking and posts OperaEvent, which this
 * fragment also receives to reload the list.
 */
package driver.bd.cn.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingScaleTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import driver.bd.cn.BaseFragment;
import driver.bd.cn.R;
import driver.bd.cn.activity.BillDetailActivity;
import driver.bd.cn.activity.MesssageActivity;
import driver.bd.cn.adapter.OrderItemAdapter;
import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.dto.CaravanWaybillDto;
import driver.bd.cn.entity.dto.LocationInfo;
import driver.bd.cn.entity.dto.WaybillDto;
import driver.bd.cn.entity.request.RequestMainOrder;
import driver.bd.cn.entity.request.RequestReportStatus;
import driver.bd.cn.event.NewMessageEvent;
import driver.bd.cn.event.OperaEvent;
import driver.bd.cn.event.SwitchFragmentEvent;
import driver.bd.cn.model.IOrderListModel;
import driver.bd.cn.model.impl.OrderListModelImp;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.util.JudgeUtil;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.util.hdgq.HdLocationUtil;
import driver.bd.cn.view.IOrderMainView;
import driver.bd.cn.widget.PointLengthFilter;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IOrderMainView, so the model created in initView reports every list, photo, upload
 * and operation result back to this fragment.
 */
public class OrderFragment extends BaseFragment implements IOrderMainView {

    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.stl_title_tab)
    SlidingScaleTabLayout mStlTittlTab;
    @BindView(R.id.rv_bill)
    RecyclerView mRvBill;
    @BindView(R.id.ly_pull_refresh)
    SmartRefreshLayout mSrlOrder;

    //标题
    private String[] titles = {"全部", "待发车", "待到达", "已完成"};

    //当前页数
    private int mPage = 1;
    //每页条目个数
    private int mSize = 10;
    // 1全部 2待发车 3待到达 4已完成（标签下标加1）
    private int mStep = 1;


    /**
     * Created first in initView, because every listener registered later sends its requests
     * through it.
     */
    private IOrderListModel mModel;
    private OrderItemAdapter mOrderItemAdapter;
    /**
     * Index of the last tab whose refresh actually started. onTabSelect falls back to it when a
     * refresh cannot start.
     */
    private int lastPosition;
    /**
     * Set together with isLoadMore before each list request. The list callbacks read both flags to
     * choose between replacing and appending, and operaFail reads them to choose which spinner to
     * stop.
     */
    private boolean isRefresh;
    private boolean isLoadMore;
    /**
     * The batch whose operation button was tapped last. operaBillState, the upload callbacks and
     * opreaSucces all read it, so it must be set before any of them runs.
     */
    private CaravanWaybillDto mCaravanWaybillDto;
    /**
     * This and the next three views exist only once ShowInvoiceConfirmDialog has built its layout.
     * upLoadPicSuccess writes to them, so a picture upload assumes that dialog is open.
     */
    private Button mBtnUploadInvoicePicConfirm;
    private ImageView mIvUploadInvoicePicMask;
    private ImageView mIvUploadInvoicePic;
    private LinearLayout mLlUploadInvoicePic;
    /**
     * URL returned by upLoadPicSuccess. The invoice or receipt upload sends it when the dialog's
     * confirm button is pressed.
     */
    private String mLoadPic;
    /**
     * Weight in tons as typed in the last dialog. It is converted with StringUtil.TonToKg when
     * passed to operaBatch, and it is reset to null each time the invoice or receipt dialog opens.
     */
    private String mUpLoadWeight;

    @Override
    protected int bindLayout() {
        return R.layout.fragment_order;
    }

    /**
     * Wires the list, the tabs and the refresh layout, then starts the first load. Tab
     * preselection from the arguments runs before the first autoRefresh, so the first request
     * already uses the chosen step.
     */
    @Override
    protected void initView() {
        mModel = new OrderListModelImp(getActivity(), this);
        // Registration lets the @Subscribe methods below receive tab-switch, new-message and
        // operation events. onDestroy undoes it.
        registEventBus();
        mImmersionBar.titleBar(mRlTitle).fitsSystemWindows(true).statusBarDarkFont(true).init();
        mStlTittlTab.setTitle(titles);
        mOrderItemAdapter = new OrderItemAdapter();
        mRvBill.setLayoutManager(new LinearLayoutManager(mContext));
        mRvBill.setAdapter(mOrderItemAdapter);

        // An optional "page" argument preselects a tab. Bundle.getInt returns 0 when the key is
        // absent, which selects the first tab.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            int position = mBundle.getInt("page");
            setCurrentTab(position);
        }


        mOrderItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CaravanWaybillDto info = (CaravanWaybillDto) adapter.getItem(position);
                // Opening the details always uses the first waybill of the batch, so a batch
                // without one opens nothing.
                if (info.getBillList() == null || info.getBillList().size() == 0) return;
                WaybillDto billDto = info.getBillList().get(0);
                Bundle mBundle = new Bundle();
                mBundle.putString("billNumber", billDto.getWaybillNumber());
                mBundle.putString("batchNumber", info.getBatchNumber());
                startActivity(BillDetailActivity.class, mBundle);
            }
        });


        // Only the operation button inside a row reacts here. The batch is stored in
        // mCaravanWaybillDto before any branch, because the asynchronous callbacks that follow
        // read it from there.
        mOrderItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btn_opera) {
                    CaravanWaybillDto info = (CaravanWaybillDto) adapter.getItem(position);
                    mCaravanWaybillDto = info;
                    //司机待发车
                    if (info.getBatchWaybillStatus() == 1 && info.getBillList() != null && info.getBillList().size() > 0) {
                        // A batch waiting to depart is first checked with getIntransitWaybill.
                        // Only its callback, intransitWaybill, continues into operaBillState, so
                        // this path returns without opening a dialog.
                        showProDialogHint();
                        mModel.getIntransitWaybill(info.getBillList().get(0).getWaybillNumber());
                        return;
                    }
                    // Every other case goes straight to the dialog choice. operaBillState reads
                    // the first waybill without checking, so the batch must have at least one.
                    operaBillState();
                }
            }
        });

        mStlTittlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The modulo keeps the indicator index inside the four titles. For example,
                // position 5 would move it to 5 % 4 = 1.
                mStlTittlTab.onPageScrolled(position % titles.length, 0, 0);
                // The step sent to the server is the tab index plus one: tab 0 gives step 1 (all),
                // tab 3 gives step 4 (finished).
                mStep = position + 1;
                showProDialogHint();
                // autoRefresh() returns false when the refresh layout cannot start a refresh. In
                // that case the indicator and mStep are moved back to the last tab that did load,
                // and the progress hint is hidden here because no response will arrive to hide it.
                boolean refreshStarted = mSrlOrder.autoRefresh();
                if (!refreshStarted) {
                    hideProDialogHint();
                    mStep = lastPosition + 1;
                    mStlTittlTab.onPageScrolled(lastPosition % titles.length, 0, 0);
                } else {
                    lastPosition = position;
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // A refresh always restarts from page 1 with the current mStep. The flags tell
        // getOrderListSuccess to replace the adapter data instead of appending.
        mSrlOrder.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                isLoadMore = false;
                showProDialogHint();
                mPage = 1;
                mModel.getOrderList(new RequestMainOrder(mToken, mStep, mPage, mSize));
            }
        });


        // The page number is raised before the request. If the request fails, operaFail lowers it
        // again, so the same page is asked for next time.
        mSrlOrder.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRefresh = false;
                isLoadMore = true;
                mPage++;
                mModel.getOrderList(new RequestMainOrder(mToken, mStep, mPage, mSize));
            }
        });

        // Starting the layout's refresh fires the OnRefreshListener above, so the first page is
        // loaded through the same path as a manual pull.
        mSrlOrder.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPage = 1;
        // Reloads page 1 on every resume, handled as a refresh so that it replaces the list
        // rather than being appended after a load-more.
        isRefresh = true;
        isLoadMore = false;
        mModel.getOrderList(new RequestMainOrder(mToken, mStep, mPage, mSize));
    }

    /**
     * Moves the indicator and sets mStep only. Loading is left to the caller, as switchFragment
     * shows by calling autoRefresh right after.
     */
    private void setCurrentTab(int position) {
        mStep = position + 1;
        mStlTittlTab.onPageScrolled(position % titles.length, 0, 0);
    }

    /**
     * The left title icon opens the message screen.
     */
    @OnClick(R.id.iv_left)
    public void clickView(View view) {
        if (view.getId() == R.id.iv_left) {
            startActivity(MesssageActivity.class);
        }
    }

    /**
     * The flags set by the request that was last started decide the action. With isLoadMore the
     * page is appended and the load-more spinner stops; with isRefresh the list is replaced and
     * the refresh spinner stops. If neither flag is set, the data is dropped.
     */
    @Override
    public void getOrderListSuccess(List<CaravanWaybillDto> data) {
        hideProDialogHint();
        if (isLoadMore) {
            mOrderItemAdapter.addData(data);
            mSrlOrder.finishLoadMore();
        }
        if (isRefresh) {
            mOrderItemAdapter.setNewData(data);
            mSrlOrder.finishRefresh();
        }
    }

    /**
     * Same handling as the single-argument overload. The message is not shown.
     */
    @Override
    public void getOrderListSuccess(List<CaravanWaybillDto> data, String message) {
        hideProDialogHint();
        if (isLoadMore) {
            mOrderItemAdapter.addData(data);
            mSrlOrder.finishLoadMore();
        }
        if (isRefresh) {
            mOrderItemAdapter.setNewData(data);
            mSrlOrder.finishRefresh();
        }
    }

    /**
     * Only hides the progress hint. The adapter data and the page number are left as they were.
     */
    @Override
    public void getOrderListFail(String erro ) {
        hideProDialogHint();
    }


    @Override
    public void operaFail(int erroCode, String messgae) {
        hideProDialogHint();
        // The spinner that is running is stopped, and a failed load-more gives its page back so
        // the next one asks for it again. On 401 a refresh also clears the list, so no stale
        // orders stay on screen.
        if (isLoadMore && mSrlOrder.isLoading()) {
            mPage--;
            mSrlOrder.finishLoadMore();
        }
        if (isRefresh) {
            mSrlOrder.finishRefresh();
            if (erroCode == Constants.NONEDATA) {
                mOrderItemAdapter.setNewData(null);
            }
        }

        showToast(messgae);
    }

    /**
     * Called when an operation was accepted. The stored batch still holds its status from before
     * the operation, so upLoadBill starts tracking for a departure (status 1) or stops it for an
     * arrival (status 2). The posted OperaEvent is also delivered to refreshOrder here, which
     * reloads the list.
     */
    @Override
    public void opreaSucces() {
        hideProDialogHint();
        if (mCaravanWaybillDto != null) {
            upLoadBill(mCaravanWaybillDto);
        }
        EventBus.getDefault().post(new OperaEvent(true));
    }

    /**
     * A photo chosen through takePhoto arrives here as a local path. It is uploaded at once, and
     * the result comes back in upLoadPicSuccess.
     */
    @Override
    public void photoSuccess(String path) {
        showProDialogHint();
        mModel.upLoadPic(path);
    }

    @Override
    public void photoFail(String erroMessage) {
        showToast(erroMessage);
    }

    @Override
    public void photoCancel() {
        showToast("您取消操作");
    }

    /**
     * Shows the uploaded picture in place of the "pick a picture" area, and keeps the mask visible
     * so tapping it retakes the photo. The confirm button is enabled only from this point.
     * thumbnail(0.1f) shows a preview at a tenth of the size while the full image loads.
     */
    @Override
    public void upLoadPicSuccess(String picUrl) {
        hideProDialogHint();
        mBtnUploadInvoicePicConfirm.setEnabled(true);
        mIvUploadInvoicePicMask.setVisibility(View.VISIBLE);
        mIvUploadInvoicePic.setVisibility(View.VISIBLE);
        mLlUploadInvoicePic.setVisibility(View.GONE);
        Glide.with(mContext).load(picUrl).thumbnail(0.1f).into(mIvUploadInvoicePic);
        mLoadPic = picUrl;

    }

    /**
     * Second step of a departure with an invoice: after the invoice is uploaded, the batch
     * operation is sent with the weight and location. Without a location fix it stops here without
     * a message.
     */
    @Override
    public void ouploadInvoiceSucces() {
        LocationInfo locationInfo = DataManager.getInstance().getmLocationInfo();
        if (locationInfo == null) {
            return;
        }
        mModel.operaBatch(mToken,
                mCaravanWaybillDto.getBatchNumber(),
                mCaravanWaybillDto.getBillList().get(0).getWaybillNumber(), mCaravanWaybillDto.getBatchWaybillStatus(),
                StringUtil.TonToKg(mUpLoadWeight),
                locationInfo.getLongitude(),
                locationInfo.getLatitude());
    }

    /**
     * Reply to the in-transit check made for a batch waiting to depart. The dialog choice proceeds
     * only once this reply arrives.
     */
    @Override
    public void intransitWaybill() {
        hideProDialogHint();
        operaBillState();
    }

    /**
     * Second step of an arrival with a receipt: after the receipt is uploaded, the batch operation
     * is sent. The arguments are the same as in ouploadInvoiceSucces.
     */
    @Override
    public void uploadBillSuccess() {
        LocationInfo locationInfo = DataManager.getInstance().getmLocationInfo();
        if (locationInfo == null) {
            return;
        }
        mModel.operaBatch(mToken,
                mCaravanWaybillDto.getBatchNumber(),
                mCaravanWaybillDto.getBillList().get(0).getWaybillNumber(), mCaravanWaybillDto.getBatchWaybillStatus(),
                StringUtil.TonToKg(mUpLoadWeight),
                locationInfo.getLongitude(),
                locationInfo.getLatitude());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check avoids calling unregister on a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the model first. The switch below then looks only at the
        // result code, not the request code.
        mModel.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case 1001://扫描二维码并刷新
                Bundle extras = data.getExtras();
                String result = extras.getString("isScan");    //扫描二维码

                Log.e("接收数据", String.valueOf(result));
                // A scan result reloads the list only when the "isScan" extra is exactly "yes".
                // The null check comes first, so a missing extra does not reach equals.
                if (result != null && result.equals("yes")) {
                    mSrlOrder.autoRefresh();
                }
                break;
            case 1002:
                Log.e("取消订单并刷新","走了");
                mSrlOrder.autoRefresh();
                break;
        }
    }

    /**
     * Picks the dialog for the stored batch, and the first matching rule wins. Rule 1: an
     * unevaluated batch with status 0 asks for an evaluation. Rule 2: an invoice is still missing
     * before departure. Rule 3: a receipt is required on arrival but not yet uploaded. Otherwise
     * the plain confirm dialog opens. For example, status 2 with hasReceipt "有回单" and isReceipt
     * "0" opens the receipt dialog.
     */
    private void operaBillState() {
        WaybillDto waybill = mCaravanWaybillDto.getBillList().get(0);
        if (mCaravanWaybillDto.getBatchWaybillStatus() == 0 && StringUtil.isBlank(mCaravanWaybillDto.getEvaluateCustomerState())) {//未评价时弹出评价
            JudgeUtil.getInstance().ShowJudgeDialog(mContext, waybill.getWaybillNumber());
            return;
        }

        // All four conditions must hold: type 2, dispatchBill 0, status 1 (waiting to depart) and
        // a blank load picture.
        if (mCaravanWaybillDto.getType() == 2 && mCaravanWaybillDto.getDispatchBill() == 0 && mCaravanWaybillDto.getBatchWaybillStatus() == 1
                && StringUtil.isBlank(mCaravanWaybillDto.getLoadPic())) {//上传发货单
            ShowInvoiceConfirmDialog(waybill, false);
            return;
        }

        // The string comparisons are written constant-first, so a null receipt field never throws
        // and simply fails the check.
        if (mCaravanWaybillDto.getBatchWaybillStatus() == 2 && "有回单".equals(waybill.getHasReceipt()) && !"1".equals(waybill.getIsReceipt())) {//有回单并且没有上传
            ShowInvoiceConfirmDialog(waybill, true);
            return;
        }


        showConfirmPicDialog(mCaravanWaybillDto);
    }


    /**
     * One layout serves two purposes. isBillBack selects the receipt upload used on arrival;
     * otherwise it is the invoice upload used on departure. The texts, the shown weight field and
     * the request sent on confirm all follow this flag.
     */
    public void ShowInvoiceConfirmDialog(WaybillDto waybill, boolean isBillBack) {
        // Clears the weight from any earlier dialog, so a hidden or untouched field leaves it null
        // and nothing stale is sent.
        mUpLoadWeight = null;
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_upload_recips)
                .setScreenWidthP(0.74f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        LinearLayout llWeight = view.findViewById(R.id.ll_weight);
                        EditText etWeight = view.findViewById(R.id.et_weight);
                        etWeight.setFilters(new InputFilter[]{new PointLengthFilter(5)});
                        TextView tvDgContent = view.findViewById(R.id.tv_dg_content);
                        TextView tvWeigText = view.findViewById(R.id.tv_weigt_text);
                        Button btnLater = view.findViewById(R.id.btn_latter);
                        // These views are kept in fields rather than locals because
                        // upLoadPicSuccess updates them after the asynchronous upload finishes.
                        mBtnUploadInvoicePicConfirm = view.findViewById(R.id.btn_continue);
                        mIvUploadInvoicePicMask = view.findViewById(R.id.iv_respices_mask);
                        mIvUploadInvoicePic = view.findViewById(R.id.iv_respices);
                        mLlUploadInvoicePic = view.findViewById(R.id.ll_upload_pic);
                        TextView tvTips = view.findViewById(R.id.tv_upload_tips);
                        TextView tvTitle = view.findViewById(R.id.tv_upload_title);


                        if (isBillBack) {
                            tvTips.setText(R.string.upload_bill_back);
                            tvTitle.setText("上传回单");
                            mBtnUploadInvoicePicConfirm.setText("确认到达");
                        } else {
                            tvTips.setText(R.string.upload_recips);
                            tvTitle.setText("上传发货单");
                            mBtnUploadInvoicePicConfirm.setText("立即发车");
                        }


                        // The weight field appears only when billingRules is 1. The receipt dialog
                        // hides it when settleWeightBasis is 2, and the invoice dialog hides it
                        // when settleWeightBasis is 1. With basis 0, for example, both dialogs
                        // show it, prefilled with the stored kilograms converted to tons.
                        if (waybill.getBillingRules() == 1) {
                            if (isBillBack && waybill.getSettleWeightBasis() != 2) {
                                llWeight.setVisibility(View.VISIBLE);
                                tvWeigText.setText("卸货重量");
                                etWeight.setText(StringUtil.kgToTon(waybill.getUnloadingWeight()));
                            }

                            if (!isBillBack && waybill.getSettleWeightBasis() != 1) {
                                llWeight.setVisibility(View.VISIBLE);
                                tvWeigText.setText("发货重量");
                                etWeight.setText(StringUtil.kgToTon(waybill.getLoadingWeight()));
                            }

                        }

                        // Both the empty picture area and the mask over an uploaded picture open
                        // the picker, so a second photo replaces the first.
                        mLlUploadInvoicePic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                oppenCamera();
                            }
                        });

                        mIvUploadInvoicePicMask.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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

                                // The weight is read and checked only under the same conditions
                                // that showed the field in the block above, so a hidden field is
                                // never validated. With other billing rules, mUpLoadWeight stays
                                // null from the reset at the start.
                                if (waybill.getBillingRules() == 1) {
                                    mUpLoadWeight = etWeight.getText().toString();
                                    if (isBillBack && waybill.getSettleWeightBasis() != 2) {
                                        if (StringUtil.isBlank(mUpLoadWeight) || !checkWeight(mUpLoadWeight)) {
                                            showToast("请填写大于等于0.5、小于等于99.99999的" + tvWeigText.getText().toString());
                                            return;
                                        }
                                    }

                                    if (!isBillBack && waybill.getSettleWeightBasis() != 1) {
                                        if (StringUtil.isBlank(mUpLoadWeight) || !checkWeight(mUpLoadWeight)) {
                                            showToast("请填写大于等于0.5、小于等于99.99999的" + tvWeigText.getText().toString());
                                            return;
                                        }
                                    }
                                }

                                // A location fix is required before anything is sent, because the
                                // follow-up operaBatch call needs its longitude and latitude.
                                LocationInfo locationInfo = DataManager.getInstance().getmLocationInfo();
                                if (locationInfo == null) {
                                    showToast("请开启定位权限");
                                    return;
                                }

                                showProDialogHint();
                                // Each branch has its own follow-up: the receipt upload leads to
                                // uploadBillSuccess and the invoice upload to
                                // ouploadInvoiceSucces, and both then call operaBatch.
                                if (isBillBack) {
                                    mModel.upLoadBill(new RequestReportStatus(mToken, waybill.getWaybillNumber(), "上传回单", "", mLoadPic));
                                } else {
                                    mModel.uploadInvoice(waybill.getWaybillNumber(), mLoadPic);
                                }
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
     * All three permissions are requested together, and the bottom picker opens only if every one
     * is granted; otherwise a toast explains that the permission is needed.
     */
    private void oppenCamera() {
        mRxPermissions.request
                (Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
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
     * Full-width bottom sheet offering the album (takePhoto(0)) or the camera (takePhoto(1)). The
     * result returns through photoSuccess, photoFail or photoCancel, and each choice closes the
     * sheet right after starting the model's flow.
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
                        TextView tvSelectFromGlary = view.findViewById(R.id.tv_select_from_gralay);
                        TextView tvSelectFromCapture = view.findViewById(R.id.tv_select_from_capture);
                        TextView tvCancel = view.findViewById(R.id.tv_cancel);

                        tvSelectFromGlary.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                /** type0 相册 1拍照*/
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
                .setCancelableOutSide(true).setAnimStyle(0)
                .setCancelable(false)
                .show();
    }

    /**
     * Does not upload anything; it drives location tracking for the batch's first waybill. Status
     * 1 calls startOrder and status 2 calls stopOrder; any other status, or a batch without
     * waybills, does nothing.
     */
    private void upLoadBill(CaravanWaybillDto info) {

        int status = info.getBatchWaybillStatus();
        WaybillDto waybillDto = null;
        if (info.getBillList() != null && info.getBillList().size() > 0) {
            waybillDto = info.getBillList().get(0);
        }
        if (waybillDto != null) {
            // Each address is province, city and area joined with no separator. For example, "A省",
            // "B市" and "C区" give "A省B市C区".
            String startAddress = waybillDto.getSendProvince() +

                    waybillDto.getSendCity() + waybillDto.getSendArea();

            String endAddress = waybillDto.getReceiveProvince() +

                    waybillDto.getReceiveCity() + waybillDto.getReceiveArea();



            if (status == 1) {
                HdLocationUtil.getInstance(mContext)

                        .startOrder(waybillDto.getWaybillNumber(),

                                startAddress,
                                endAddress, waybillDto.getSettleCenterName(),


                                waybillDto.getVehicleNumber());

            }

            if (status == 2) {
                HdLocationUtil.getInstance(mContext)

                        .stopOrder(waybillDto.getWaybillNumber(),

                                startAddress,
                                endAddress, waybillDto.getSettleCenterName(),


                                waybillDto.getVehicleNumber());

            }

        }

    }

    /**
     * Confirm dialog for a departure (status 1) or, for any other status, an arrival. It may show
     * a weight field prefilled in tons, and on confirm it sends operaBatch directly.
     */
    public void showConfirmPicDialog(CaravanWaybillDto info) {
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_confirm_order)
                .setScreenWidthP(0.74f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        Button btnLater = view.findViewById(R.id.btn_latter);
                        Button btnConfirm = view.findViewById(R.id.btn_confirm);
                        ImageView ivIcon = view.findViewById(R.id.iv_icon);
                        LinearLayout llWeight = view.findViewById(R.id.ll_weight);
                        EditText etWeight = view.findViewById(R.id.et_weight);
                        etWeight.setFilters(new InputFilter[]{new PointLengthFilter(5)});
                        TextView tvContent = view.findViewById(R.id.tv_dg_content);
                        TextView tvWeigText = view.findViewById(R.id.tv_weigt_text);

                        int status = info.getBatchWaybillStatus();
                        if (status == 1) {
                            tvContent.setText("是否确认发车");
                            ivIcon.setImageResource(R.mipmap.new_load);
                            btnConfirm.setText("确认发车");
                        } else {
                            tvContent.setText("是否确认到达");
                            ivIcon.setImageResource(R.mipmap.new_unload);
                            btnConfirm.setText("确认到达");
                        }


                        // Decides when the weight field is shown. With no damage-cargo rules and
                        // billing rule 1: basis 1 shows the unloading weight only on arrival,
                        // basis 2 shows the loading weight only on departure, and any other basis
                        // shows it on both. With damage-cargo rules set, it is always shown,
                        // whatever the billing rule. With no damage-cargo rules and another
                        // billing rule, it stays hidden.
                        if (StringUtil.isBlank(info.getDamageCargoRules())) {
                            if (info.getBillingRules() == 1) {
                                if (1 == info.getSettleWeightBasis()) {
                                    if (status != 1) {
                                        llWeight.setVisibility(View.VISIBLE);
                                        tvWeigText.setText("卸货重量");
                                        etWeight.setText(StringUtil.kgToTon(info.getUnloadingWeight()));
                                    }
                                } else if (2 == info.getSettleWeightBasis()) {
                                    if (status == 1) {
                                        llWeight.setVisibility(View.VISIBLE);
                                        tvWeigText.setText("发货重量");
                                        etWeight.setText(StringUtil.kgToTon(info.getLoadingWeight()));
                                    }
                                } else {
                                    llWeight.setVisibility(View.VISIBLE);
                                    if (status == 1) {
                                        tvWeigText.setText("发货重量");
                                        etWeight.setText(StringUtil.kgToTon(info.getLoadingWeight()));
                                    } else {
                                        tvWeigText.setText("卸货重量");
                                        etWeight.setText(StringUtil.kgToTon(info.getUnloadingWeight()));
                                    }
                                }
                            }
                        } else {
                            llWeight.setVisibility(View.VISIBLE);
                            if (status == 1) {
                                tvWeigText.setText("发货重量");
                                etWeight.setText(StringUtil.kgToTon(info.getLoadingWeight()));
                            } else {
                                tvWeigText.setText("卸货重量");
                                etWeight.setText(StringUtil.kgToTon(info.getUnloadingWeight()));
                            }
                        }


                        btnLater.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        btnConfirm.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {

                                // The weight is always read, so an earlier dialog's value is
                                // never sent and a road-loss weight is sent too; a hidden field is
                                // empty. It is checked only for billing rule 1.
                                mUpLoadWeight = etWeight.getText().toString();
                                if (info.getBillingRules() == 1) {
                                    if (!judegeWeidet(info)) {
                                        showToast("请填写大于等于0.5、小于等于99.99999的" + tvWeigText.getText().toString());
                                        return;
                                    }
                                }

                                LocationInfo locationInfo = DataManager.getInstance().getmLocationInfo();
                                if (locationInfo == null) {
                                    showToast("请开启定位权限");
                                    return;
                                }

                                // On success the model calls opreaSucces, which starts or stops
                                // tracking and reloads the list through OperaEvent.
                                mModel.operaBatch(mToken,
                                        info.getBatchNumber(),
                                        info.getBillList().get(0).getWaybillNumber(),
                                        info.getBatchWaybillStatus(),
                                        StringUtil.TonToKg(mUpLoadWeight),
                                        locationInfo.getLongitude(),
                                        locationInfo.getLatitude());

                                // The hint is shown after the request is issued and the dialog
                                // closes. opreaSucces or operaFail hides it again.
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
     * Mirrors the visibility rules in showConfirmPicDialog. Where the field was hidden (basis 1 on
     * departure, basis 2 on arrival) it passes; otherwise the field must be filled and in range.
     * For example, basis 1 with status 2 requires a value such as "12.5".
     */
    private boolean judegeWeidet(CaravanWaybillDto info) {
        int status = info.getBatchWaybillStatus();
        if (StringUtil.isBlank(info.getDamageCargoRules())) {
            // 重量输入框未显示时无需校验
            if ((1 == info.getSettleWeightBasis() && status == 1) || (2 == info.getSettleWeightBasis() && status != 1)) {
                return true;
            }
            if (!StringUtil.isBlank(mUpLoadWeight)) {
                return checkWeight(mUpLoadWeight);
            }
            return false;
        } else {
            if (!StringUtil.isBlank(mUpLoadWeight)) {
                return checkWeight(mUpLoadWeight);
            }
            return false;
        }
    }

    /**
     * Both bounds are inclusive, in tons. "0.5" and "99.99999" pass, while "0.4" and "100" fail.
     * The text goes through StringUtil.formatStringTo0 before it is parsed as a double.
     */
    private boolean checkWeight(String weight) {

        double tons = Double.valueOf(StringUtil.formatStringTo0(weight));
        if (tons < 0.5 || tons > 99.99999) {
            return false;
        }
        return true;
    }

    /***切换到指定标签页*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchFragment(SwitchFragmentEvent event) {
        // Delivered on the main thread because it moves the tab indicator and starts a refresh.
        // The position uses the same tab index as setCurrentTab.
        setCurrentTab(event.getPosition());
        mSrlOrder.autoRefresh();
    }

    /***收到新消息时刷新订单*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMsg(NewMessageEvent event) {
        //刷新订单列表数据
        mSrlOrder.autoRefresh();

    }

    /***更新订单界面*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrder(OperaEvent event) {
        //刷新订单列表数据
        mSrlOrder.autoRefresh();
    }

}
