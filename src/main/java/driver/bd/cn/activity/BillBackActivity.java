/*
 * Collects photos and a text remark for a waybill status report and uploads them, or shows an
 * existing record read-only. If a "bill_record" extra is present, the waybill number, status,
 * remarks and image paths come from that record. In that case the confirm button and the add-photo
 * tile are hidden and the text field can't take focus. Otherwise the screen is editable, with the
 * number and status taken from extras. A photo goes from the tile through a permission request and
 * a gallery/camera choice to the model, returns through photoSuccess into upLoadPic, and the
 * uploaded path is appended to mList. report joins the paths and sends them with the remark; on
 * success it posts an OperaEvent and closes.
 */
package driver.bd.cn.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.adapter.PicListAdapter;
import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.dto.WaybillRecordInfo;
import driver.bd.cn.entity.request.RequestReportStatus;
import driver.bd.cn.event.OperaEvent;
import driver.bd.cn.model.IBillBackModel;
import driver.bd.cn.model.impl.BillBackModelImp;
import driver.bd.cn.util.ButtonUtils;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.IBillBackView;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BillBackActivity extends BaseActivity implements IBillBackView {
    @BindView(R.id.rv_pic)
    RecyclerView mRvPic;
    @BindView(R.id.et_input_content)
    EditText mEtInputContent;
    @BindView(R.id.ll_hint)
    LinearLayout mLlHint;
    @BindView(R.id.tv_text_num)
    TextView mTvTextNum;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.tv_et_hint)
    TextView mTvEtHint;

    private PicListAdapter mPicAdapter;
    /**
     * Image paths shown in the grid and sent by report. It is replaced by the record's list in
     * read-only mode and by the list returned from the preview screen.
     */
    private List<String> mList = new ArrayList<>();
    private IBillBackModel mModel;
    /**
     * The add-photo tile at the end of the grid. It is removed once four photos are present, and
     * in read-only mode.
     */
    View footView;
    /**
     * Passed to the preview screen as "can_edit". It is true only when no record was supplied.
     */
    private boolean mCanEdit;
    private String mWallBillNum;
    /**
     * The status is also used as the page title and inside the remark hint text.
     */
    private String mStatus;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_bill_back;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        mModel = new BillBackModelImp(this, this);
        mPicAdapter = new PicListAdapter();
        initFootView();
        mRvPic.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvPic.setAdapter(mPicAdapter);
        mPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("can_edit", mCanEdit);
                bundle.putStringArrayList("pic_list", (ArrayList<String>) adapter.getData());
                bundle.putInt("pic_pos", position);
                startActivityForResult(PreViewPicActivity.class, bundle, Constants.PIC_DELET_REQUEST_CODE);
            }
        });
        initView();
    }

    /**
     * Without any extras, the number and status stay null and the grid shows the empty starting
     * list.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            WaybillRecordInfo waybillRecordInfo = (WaybillRecordInfo) bundle.getSerializable("bill_record");
            if (waybillRecordInfo == null) {
                mCanEdit = true;
                mWallBillNum = bundle.getString("billNumber");
                mStatus = bundle.getString("bill_status");
            } else {
                mCanEdit = false;
                mWallBillNum = waybillRecordInfo.getWaybillNumber();
                mStatus = waybillRecordInfo.getStatus();
                // A record with non-blank remarks shows them and hides the placeholder hint. A
                // blank remark leaves the hint visible.
                if (!StringUtil.isBlank(waybillRecordInfo.getRemarks())) {
                    mLlHint.setVisibility(View.GONE);
                    mEtInputContent.setText(waybillRecordInfo.getRemarks());
                }
                mBtnConfirm.setVisibility(View.GONE);
                mPicAdapter.removeFooterView(footView);
                mEtInputContent.setFocusable(false);
                mList = waybillRecordInfo.getImagePath();
            }
        }
        mPicAdapter.setNewData(mList);
        setCentreTitle(mStatus);
        mTvEtHint.setText("请填写" + mStatus + "内容");
    }

    /**
     * The hint layout hides when the field gains focus. It returns on blur only if the text is
     * blank.
     */
    private void initView() {
        mEtInputContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    mLlHint.setVisibility(View.GONE);
                } else {
                    if (StringUtil.isBlank(mEtInputContent.getText().toString())) {
                        mLlHint.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        mEtInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String srt = charSequence.toString();
                // Shows the current length against 200; for example, 35 characters display
                // "35/200". The 200 here is only displayed.
                mTvTextNum.setText(srt.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        initData();
    }

    private void initFootView() {
        // Inflated against the recycler view's parent for layout parameters, but not attached to
        // it; the adapter adds it as a footer.
        footView = LayoutInflater.from(mContext).inflate(R.layout.item_upload_pic, (ViewGroup) mRvPic.getParent(), false);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                oppenCamera();
            }
        });
        mPicAdapter.setFooterView(footView);
        // Places the footer in the grid flow as a cell instead of on its own row, so the tile sits
        // beside the photos.
        mPicAdapter.setFooterViewAsFlow(true);
    }

    private void oppenCamera() {
        //拍照存储权限
        mRxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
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
     * Bottom-aligned, full-width chooser. Gallery calls takePhoto(0) and capture calls
     * takePhoto(1), and the result comes back through photoSuccess, photoFail or photoCancel.
     */
    public void ShowButtomPicDialog() {
        // 自定义 dialog view
        new HowsoDialog.Builder(mContext)
                // 设置 dialog Layout
                .setDialogView(R.layout.dialog_choose_pic)
                // 设置 dialog 屏幕宽度百分比
                .setScreenWidthP(1.0f)
                // 设置 dialog 对齐方式
                .setGravity(Gravity.BOTTOM)
                // 设置 dialog 半透明值
                .setWindowBackgroundP(0.4f)
                // 监听 dialog 子 view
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
                // 设置 dialog 点击外部是否可以取消
                .setCancelableOutSide(true)
                .setAnimStyle(0)
                .setCancelable(false)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the model first, so photo results from takePhoto reach it.
        // Only the preview result is handled below.
        mModel.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.PIC_DELET_REQUEST_CODE) {
            if (data != null) {
                mList = data.getStringArrayListExtra("pic_list");
                // The grid is rebuilt only when the preview changed the count. For example, with
                // four photos and one deleted, the returned list has 3 entries; the adapter still
                // holds 4, so the add tile is restored, and the grid shows three photos plus the
                // tile.
                if (mPicAdapter.getData().size() != mList.size()) {
                    if (mPicAdapter.getData().size() == 4) {
                        mPicAdapter.addFooterView(footView);
                    }
                    mPicAdapter.getData().clear();
                    mPicAdapter.setNewData(mList);
                }
            }
        }
    }

    @OnClick(R.id.btn_confirm)
    public void report() {
        // Requires at least one photo and a non-blank remark before anything is sent.
        if (mList.size() <= 0) {
            showToast("请上传图片");
            return;
        }
        String content = mEtInputContent.getText().toString();
        if (StringUtil.isBlank(content)) {
            showToast("请填写内容");
            return;
        }
        // Joins the paths with "@-@"; for example, paths a, b and c become "a@-@b@-@c".
        StringBuilder sb = new StringBuilder(mList.get(0));
        for (int i = 1; i < mList.size(); i++) {
            sb.append("@-@" + mList.get(i));
        }
        // Guards against a second submit by fast double taps on the confirm button's id, on top of
        // the binding's debouncing.
        if (!ButtonUtils.isFastDoubleClick(R.id.btn_confirm)) {
            mModel.upLoadBill(new RequestReportStatus(mToken, mWallBillNum, mStatus, content, sb.toString()));
        }
    }

    @Override
    public void upLoadPicSuccess(String path) {
        mList.add(path);
        mPicAdapter.setNewData(mList);
        if (mList.size() == 4) {
            mPicAdapter.removeFooterView(footView);
        }
    }

    @Override
    public void uploadBillSuccess() {
        showToast("上传成功");
        EventBus.getDefault().post(new OperaEvent(true));
        finish();
    }

    @Override
    public void opreaFali(String erro) {
        showToast(erro);
    }

    @Override
    public void photoSuccess(String path) {
        mModel.upLoadPic(path);
    }

    @Override
    public void photoFail(String msg) {
        showToast(msg);
    }

    @Override
    public void photoCancel() {

    }

}
