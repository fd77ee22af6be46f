/*
 * Lists one customer's lines, with paging, pull-to-refresh and a name search; the customer id
 * arrives in the intent extra "scanid". Two models feed it. The line model answers getCustomerId
 * with a page of lines or with fail(code, msg). The scan model answers queryScanMsgById with
 * getScanDetailById or with fail(msg). mPage, mLineName and mIsLoadMore are shared between the
 * request paths and the callbacks, so an answer counts as a load-more only while mIsLoadMore is
 * set.
 */
package driver.bd.cn.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.adapter.LinesAdapter;
import driver.bd.cn.entity.dto.LinesInfo;
import driver.bd.cn.entity.dto.ScanDetailInfo;
import driver.bd.cn.model.IScanLinelModel;
import driver.bd.cn.model.IScanModel;
import driver.bd.cn.model.impl.ScanLineModelImp;
import driver.bd.cn.model.impl.ScanModelImp;
import driver.bd.cn.view.IScanLineView;
import driver.bd.cn.view.IScanView;

import java.util.List;

/**
 * 客户的线路列表：扫客户二维码后进入，按线路名称搜索、分页，选中线路进入线路详情
 */
public class ScanLineActivity extends BaseActivity implements IScanLineView, IScanView {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.srl_lines)
    SmartRefreshLayout mSrlLines;
    @BindView(R.id.rv_lines)
    RecyclerView mRvLines;

    private IScanLinelModel mModel;
    private IScanModel mScanModel;
    private LinesAdapter mAdapter;
    private String mCustomerId;
    /**
     * Null means no name filter; search stores the trimmed text, or null for empty input.
     */
    private String mLineName;
    /**
     * Id of the line whose details were last requested; it is passed on to the detail screen.
     */
    private String mLineId;
    /**
     * Page number starting at 1. It is raised before a load-more request and lowered again when
     * that page comes back empty or fails.
     */
    private int mPage = 1;
    private int mSize = 10;
    /**
     * Marks the pending line request as a load-more, so its answer appends to the list instead of
     * replacing it.
     */
    private boolean mIsLoadMore;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_scan_line;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setCentreTitle("选择线路");
        mCustomerId = getIntent().getStringExtra("scanid");
        mModel = new ScanLineModelImp(this);
        mScanModel = new ScanModelImp(this);
        mAdapter = new LinesAdapter();
        mRvLines.setLayoutManager(new LinearLayoutManager(mContext));
        mRvLines.setAdapter(mAdapter);
        // Inflated against the list's parent without attaching it, so its layout params suit that
        // parent while the adapter shows it.
        View emptyView = getLayoutInflater().inflate(R.layout.item_load_empty, (ViewGroup) mRvLines.getParent(), false);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无线路");
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_getorder) {
                    // 与扫线路二维码同一路径：先取线路详情，再进入详情页
                    mLineId = ((LinesInfo) adapter.getItem(position)).getId();
                    showProDialogHint();
                    mScanModel.queryScanMsgById(mLineId);
                }
            }
        });
        mSrlLines.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadFirstPage();
            }
        });
        mSrlLines.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with page 1 shown, a pull-up asks for page 2; if page 2 comes back
                // empty, the callback drops mPage back to 1, so the next pull asks for 2 again.
                mPage++;
                mIsLoadMore = true;
                mModel.getCustomerId(mCustomerId, mLineName, mPage, mSize);
            }
        });
        // Only the first load shows the dialog; pull-to-refresh calls loadFirstPage without it.
        showProDialogHint();
        loadFirstPage();
    }

    /**
     * Resets paging so the answer replaces the list; the first load, refresh and search all use
     * it.
     */
    private void loadFirstPage() {
        mPage = 1;
        mIsLoadMore = false;
        mModel.getCustomerId(mCustomerId, mLineName, mPage, mSize);
    }

    @OnClick(R.id.tv_search)
    public void search() {
        hideKeyBord();
        String name = mEtSearch.getText().toString().trim();
        // A blank box clears the filter instead of searching for an empty name.
        mLineName = name.isEmpty() ? null : name;
        showProDialogHint();
        loadFirstPage();
    }

    @Override
    public void getCustomerId(List<LinesInfo> data) {
        hideProDialogHint();
        // A load-more answer appends. An empty page means there is nothing more, so the page
        // counter steps back and the adapter is told loading has ended.
        if (mIsLoadMore) {
            mIsLoadMore = false;
            mSrlLines.finishLoadMore();
            if (data == null || data.isEmpty()) {
                mPage--;
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.addData(data);
            }
            return;
        }
        // Any other answer is a first page and replaces the list; an empty page shows the "no
        // lines" view.
        mSrlLines.finishRefresh();
        mAdapter.setNewData(data);
    }

    @Override
    public void fail(int code, String msg) {
        hideProDialogHint();
        if (mIsLoadMore) {
            mIsLoadMore = false;
            // Undoes the earlier increment so the failed page is asked for again on the next pull.
            mPage--;
            mSrlLines.finishLoadMore();
        } else {
            mSrlLines.finishRefresh();
            // A failed first load empties the list, so lines from an earlier search don't stay on
            // screen.
            mAdapter.setNewData(null);
        }
        showToast(msg);
    }

    @Override
    public void getScanDetailById(ScanDetailInfo info) {
        hideProDialogHint();
        // Packs the details together with the line id saved at selection time, under the keys
        // "scandetail" and "scanid".
        Bundle bundle = new Bundle();
        bundle.putSerializable("scandetail", info);
        bundle.putString("scanid", mLineId);
        startActivity(ScanDetailActivity.class, bundle);
    }

    /**
     * Called only when the detail lookup fails; failures of the line list arrive in fail(code,
     * msg).
     */
    @Override
    public void fail(String msg) {
        hideProDialogHint();
        showToast(msg);
    }
}
