/*
 * Shows the driver's bill list in pages for a chosen date, with income and expense totals above
 * it. Pull-to-refresh and the date picker both restart at page 1, and load-more moves to the next
 * page. Every request goes through IBillModel.getBillList with the token, page, page size and
 * startTime. Results return on getBillListSuccess or requestFail, which use mIsLoadMore to decide
 * whether to append or replace the list and which SmartRefreshLayout spinner to stop.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.adapter.MyBillAdapter;
import driver.bd.cn.entity.response.BillListResponse;
import driver.bd.cn.model.IBillModel;
import driver.bd.cn.model.impl.BillListModelImp;
import driver.bd.cn.util.DateUtil;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.IBillView;
import driver.bd.cn.widget.SingleOptionsPicker;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 描    述：我的账单
 */
public class MyBillActivity extends BaseActivity implements IBillView {
    @BindView(R.id.ll_time_picker)
    RelativeLayout mLlTimePicker;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.rv_my_bill)
    RecyclerView mRvMyBill;
    @BindView(R.id.srl_order)
    SmartRefreshLayout mSrlOrder;
    @BindView(R.id.tv_income)
    TextView mTvIncome;
    @BindView(R.id.tv_expend)
    TextView mTvExpend;
    private MyBillAdapter mMyBillAdapter;
    /**
     * mPage is 1-based and mSize is the page size sent with every request.
     */
    private int mPage = 1;
    private int mSize = 10;
    private IBillModel mModel;
    /**
     * This is set only by the load-more listener and cleared when its response or failure arrives.
     * It tells the next callback whether the list is an extra page.
     */
    private boolean mIsLoadMore;
    private View mEmptyView;
    /**
     * This stays empty until a date is picked in chooseTime, and its current value is sent with
     * every request.
     */
    private String startTime = "";

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_bill;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setCentreTitle("我的账单");
        mModel = new BillListModelImp(this);
        // The label starts at today's date in DATE_LONG5 form. chooseTime parses it back with the
        // same pattern to preselect the picker.
        mTvTime.setText(DateUtil.dateToString(DateUtil.DATE_LONG5, new Date()));
        mMyBillAdapter = new MyBillAdapter();
        mRvMyBill.setLayoutManager(new LinearLayoutManager(mContext));
        mRvMyBill.setAdapter(mMyBillAdapter);
        mSrlOrder.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Example: after pages 1 to 3 have loaded, a pull sets mPage to 1, and the
                // response replaces all three pages with page 1.
                mPage = 1;
                mModel.getBillList(mToken, mPage, mSize, startTime);
            }
        });

        mSrlOrder.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request is sent. If it fails, requestFail steps it
                // back so the next load-more asks for the same page.
                mPage++;
                mIsLoadMore = true;
                mModel.getBillList(mToken, mPage, mSize, startTime);
            }
        });

        // autoRefresh triggers the refresh listener above, so the first page loads by the same
        // path as a manual pull.
        mSrlOrder.autoRefresh();
        initEmptyView();
    }

    private void initEmptyView() {
        // The parent is passed only for layout params and the view is not attached (false). The
        // adapter takes it as its empty view.
        mEmptyView = getLayoutInflater().inflate(R.layout.item_load_empty, (ViewGroup) mRvMyBill.getParent(), false);
        ImageView ivEmpty = mEmptyView.findViewById(R.id.iv_empty);
        TextView tvEmpty = mEmptyView.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.mipmap.image_zwzd);
        tvEmpty.setText("暂无账单");
        mMyBillAdapter.setEmptyView(mEmptyView);
    }

    @OnClick(R.id.ll_time_picker)
    public void chooseTime(){
        String select = mTvTime.getText().toString();
        Date selectDate = DateUtil.parseStringDate(DateUtil.DATE_LONG5, select);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectDate);

        SingleOptionsPicker<String> mSinglePicker = new SingleOptionsPicker<String>(this, "时间选择", calendar, new boolean[]{true, true, false, false, false, false}, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date becomes both the filter and the label, and autoRefresh then
                // reloads from page 1 with it.
                startTime = DateUtil.dateToString(DateUtil.DATE_LONG5, date);
                mTvTime.setText(startTime);
                mSrlOrder.autoRefresh();
            }
        });
        mSinglePicker.showTime();
    }

    @Override
    public void getBillListSuccess(BillListResponse.BillData data) {
        // The totals are rewritten on every successful response, load-more pages included.
        mTvIncome.setText("¥" + StringUtil.formatStringTo0(data.getIncome()));
        mTvExpend.setText("¥" + StringUtil.formatStringTo0(data.getExpend()));
        List<BillListResponse.BillInfo> list = data.getBillList();
        // 是上拉加载更多，还是下拉刷新
        if (mIsLoadMore) {
            // 判断是否还有下一页，如果没有传空集合。
            if (list == null || list.size() == 0) {
                // 如果没有下一页，获取到空集合，调用加载更多结束。
                mMyBillAdapter.loadMoreEnd();
            } else {
                // 添加集合内容
                mMyBillAdapter.addData(list);
            }
            // 调用结束刷新。
            mSrlOrder.finishLoadMore();
            // 标记置为false，在恢复到违加载状态
            mIsLoadMore = false;
        } else {
            // A refresh replaces the adapter's data instead of appending to it.
            mMyBillAdapter.setNewData(list);
            if (mSrlOrder != null) {
                mSrlOrder.finishRefresh();
            }
        }
    }

    @Override
    public void requestFail(int erroCode, String erro) {
        // A failed load-more quietly undoes the increment. For example, mPage goes from 3 to 4 on
        // the pull and back to 3 here, so the next pull asks for page 4 again. A failed refresh
        // clears the list and shows the error text.
        if (mIsLoadMore) {
            mPage--;
            mSrlOrder.finishLoadMore();
            mIsLoadMore = false;
        } else {
            mSrlOrder.finishRefresh();
            mMyBillAdapter.setNewData(null);
            showToast(erro);
        }
    }
}
