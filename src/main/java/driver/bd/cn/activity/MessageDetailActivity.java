/*
 * Shows one message. init reads the message id from the launching intent and asks the detail model
 * for that message. The model answers through getMsgInfoSuccess, which fills the content and time
 * views, or through fail, which shows the error as a toast.
 */
package driver.bd.cn.activity;

import android.widget.TextView;

import butterknife.BindView;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.entity.dto.MsgInfo;
import driver.bd.cn.model.IMsgDetaiModel;
import driver.bd.cn.model.impl.MsgDetailModelImp;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.IMsgDetailView;

/**
 * 消息详情
 */

public class MessageDetailActivity extends BaseActivity implements IMsgDetailView {


    @BindView(R.id.tv_msg_content)
    TextView mTvMsgContent;
    @BindView(R.id.tv_msg_time)
    TextView mTvMsgTime;

    private String mId;

    private IMsgDetaiModel mModel;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_msg_detail;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setCentreTitle("消息详情");
        // getExtras() must not be null, so the activity has to be started with a Bundle holding
        // msg_id, as the message list does.
        mId = getIntent().getExtras().getString("msg_id");
        mModel = new MsgDetailModelImp(this);
        mModel.getMsgInfo(mId);
    }

    /**
     * 格式化显示
     *
     * @param info
     */
    private void initView(MsgInfo info) {
        // A null result leaves both views with their layout text.
        if (info != null) {
            mTvMsgContent.setText(StringUtil.formatString(info.getMsg()));
            mTvMsgTime.setText(StringUtil.formatString(info.getCreateTime()));
        }

    }

    @Override
    public void getMsgInfoSuccess(MsgInfo info) {
        initView(info);
    }

    @Override
    public void fail(String msg) {
        showToast(msg);
    }
}
