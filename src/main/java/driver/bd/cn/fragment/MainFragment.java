/*
 * Home screen fragment that shows three wallet amounts and routes taps to other screens. initView
 * styles the title bar and asks MyWalletModelImp for the amounts using the inherited token. The
 * model answers through getAmountSuccess, which stores the WalletInfo and fills the labels via
 * initData, or through fail, which shows the error as a toast. The two confirm tiles open no
 * activity; they post a SwitchFragmentEvent over EventBus for whichever subscriber handles it.
 */
package driver.bd.cn.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import driver.bd.cn.BaseFragment;
import driver.bd.cn.R;
import driver.bd.cn.activity.CarListArrangeActivty;
import driver.bd.cn.activity.MesssageActivity;
import driver.bd.cn.activity.MyBillActivity;
import driver.bd.cn.entity.dto.WalletInfo;
import driver.bd.cn.event.SwitchFragmentEvent;
import driver.bd.cn.model.IMyWalletModel;
import driver.bd.cn.model.impl.MyWalletModelImp;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.IMyWalletView;
import driver.bd.cn.zxing.CaptureActivity;

import org.greenrobot.eventbus.EventBus;

public class MainFragment extends BaseFragment implements IMyWalletView {

    @BindView(R.id.tv_total_account)
    TextView mTvTotalAccount;
    @BindView(R.id.tv_re_account)
    TextView mTvReAccount;
    @BindView(R.id.tv_ed_account)
    TextView mTvEdAccount;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;

    /**
     * When false, initData shows asterisks in place of the amounts.
     */
    private boolean isShow = true;
    private WalletInfo mWalletInfo;

    private IMyWalletModel mModel;

    @Override
    protected int bindLayout() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView() {
        mImmersionBar.titleBar(mRlTitle)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true).init();

        // The model is given this fragment as its view, so its results come back through
        // getAmountSuccess or fail.
        mModel = new MyWalletModelImp(this);
        mModel.getAmount(mToken);
    }

    @Override
    public void getAmountSuccess(WalletInfo walletInfo) {
        this.mWalletInfo = walletInfo;
        initData();
    }

    @Override
    public void fail(String erro) {
        showToast(erro);
    }

    /**
     * Every label is set on each call. With isShow true and no WalletInfo yet, all three get empty
     * strings. With isShow false, all three show five asterisks whatever the data holds.
     */
    private void initData() {
        String totalAmout = "";
        String reAmout = "";
        String edAmout = "";
        if (isShow) {
            if (mWalletInfo != null) {
                totalAmout = StringUtil.formatStringTo0(mWalletInfo.getTotalRevenue());
                reAmout = StringUtil.formatStringTo0(mWalletInfo.getForWithdrawal());
                edAmout = StringUtil.formatStringTo0(mWalletInfo.getWithdrawals());
            }
        } else {
            totalAmout = "*****";
            reAmout = "*****";
            edAmout = "*****";
        }
        mTvTotalAccount.setText(totalAmout);
        mTvReAccount.setText(reAmout);
        mTvEdAccount.setText(edAmout);
    }

    /**
     * The start tile posts SwitchFragmentEvent(1) and the load tile posts 2. Each of the other
     * four ids starts one activity with no extras.
     */
    @OnClick({R.id.ll_confirm_start, R.id.ll_confirm_load, R.id.ll_car_manager, R.id.iv_left, R.id.ll_scan, R.id.tv_detail})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ll_confirm_start:
                EventBus.getDefault().post(new SwitchFragmentEvent(1));
                break;
            case R.id.ll_confirm_load:
                EventBus.getDefault().post(new SwitchFragmentEvent(2));
                break;
            case R.id.ll_car_manager:
                startActivity(CarListArrangeActivty.class);
                break;
            case R.id.iv_left:
                startActivity(MesssageActivity.class);
                break;
            case R.id.ll_scan:
                startActivity(CaptureActivity.class);
                break;
            case R.id.tv_detail:
                startActivity(MyBillActivity.class);
                break;
            default:
                break;
        }
    }
}
