/*
 * Shows the paged message list. Pull-to-refresh goes back to page 1 and load-more moves to the
 * next page; both make the same model request. The mIsLoadMore flag, set only by load-more, tells
 * getMsgSuccess and fail whether to append or replace and which spinner to stop. onResume calls
 * autoRefresh, so the list reloads from page 1 each time the screen returns. Tapping a row opens
 * MessageDetailActivity with that message's id.
 */
package driver.bd.cn.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.adapter.MsgAdapter;
import driver.bd.cn.entity.dto.MsgInfo;
import driver.bd.cn.model.IMsgModel;
import driver.bd.cn.model.impl.MsgModelImp;
import driver.bd.cn.view.IMsgView;

import java.util.List;

/**
 * 消息列表
 */

public class MesssageActivity extends BaseActivity implements IMsgView {


    @BindView(R.id.rv_msg)
    RecyclerView mRvMsg;
    @BindView(R.id.srl_order)
    SmartRefreshLayout mSrlOrder;

    private IMsgModel mModel;
    private MsgAdapter mMsgAdapter;
    /**
     * Page last requested, counted from 1; refresh resets it and load-more advances it.
     */
    private int mPage = 1;
    private int mSize = 10;
    /**
     * True only while a load-more request is in flight; both success and failure clear it.
     */
    private boolean mIsLoadMore;
    private View mEmptyView;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_msg;
    }


    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setCentreTitle("我的消息");
        mModel = new MsgModelImp(this);
        mMsgAdapter = new MsgAdapter();
        mRvMsg.setLayoutManager(new LinearLayoutManager(mContext));
        mRvMsg.setAdapter(mMsgAdapter);
        mMsgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MsgInfo info = (MsgInfo) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("msg_id", info.getId());
                startActivity(MessageDetailActivity.class, bundle);
            }
        });
        mSrlOrder.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                mModel.getMsgList(mToken, mPage, mSize);
            }
        });
        mSrlOrder.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request and stepped back on failure.
                mPage = mPage + 1;
                mIsLoadMore = true;
                mModel.getMsgList(mToken, mPage, mSize);
            }
        });
        initEmptyView();


    }

    @Override
    protected void onResume() {
        super.onResume();
        mSrlOrder.autoRefresh();
    }

    private void initEmptyView() {
        // The empty view is inflated against the RecyclerView's parent without attaching it, so it
        // gets fitting layout params. The adapter shows it whenever the list is empty.
        mEmptyView = getLayoutInflater().inflate(R.layout.item_load_empty, (ViewGroup) mRvMsg.getParent(), false);
        ImageView ivEmpty = mEmptyView.findViewById(R.id.iv_empty);
        TextView tvEmpty = mEmptyView.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.mipmap.image_zwxx);
        tvEmpty.setText("暂无消息");
        mMsgAdapter.setEmptyView(mEmptyView);
    }


    @Override
    public void getMsgSuccess(List<MsgInfo> data) {
        hideProDialogHint();
        if (mIsLoadMore) {
            // A null or empty page marks the end: the adapter's load-more is ended and no rows are
            // added.
            if (data == null || data.size() == 0) {
                mMsgAdapter.loadMoreEnd();
            } else {
                mMsgAdapter.addData(data);
            }
            mSrlOrder.finishLoadMore();
            mIsLoadMore = false;
            return;
        }
        // A refresh replaces the whole list rather than appending to it.
        mMsgAdapter.setNewData(data);
        if (mSrlOrder != null) {
            mSrlOrder.finishRefresh();
        }


    }

    @Override
    public void fail(int erroCode, String erro) {
        if (mIsLoadMore) {
            // Undoing the step from onLoadMore makes the next load-more ask for the same page
            // again. For example, page 2 goes to 3, the request fails, it goes back to 2, and the
            // next attempt asks for 3 again.
            mPage = mPage - 1;
            mSrlOrder.finishLoadMore();
            mIsLoadMore = false;
            return;
        }
        mSrlOrder.finishRefresh();
        // A failed refresh empties the list, so the empty view shows along with the toast. A
        // failed load-more keeps its rows and shows no toast.
        mMsgAdapter.setNewData(null);

        showToast(erro);
    }
}
