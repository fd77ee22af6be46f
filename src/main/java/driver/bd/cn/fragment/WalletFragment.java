/*
 * Shows the driver's bound bank card and lets them bind a new card or unbind the current one.
 * initView creates the bank model with this fragment as its view, and each onResume asks the model
 * for the card with mToken. The model answers through queryBankInfoSuccess, deletCardSuccess or
 * fail, and each of these switches between the card panel and the no-data and delete panels.
 * mBankInfo holds the card last passed to initBankView and is the state the unbind dialog reads.
 */
package driver.bd.cn.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import driver.bd.cn.BaseFragment;
import driver.bd.cn.R;
import driver.bd.cn.activity.BindCardStepOneActivity;
import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.dto.BankInfo;
import driver.bd.cn.model.IBankModel;
import driver.bd.cn.model.impl.BankModelImp;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.IBankView;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;

public class WalletFragment extends BaseFragment implements IBankView {

    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.rl_bank_card)
    RelativeLayout mRlBankCard;
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNodata;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_bank_num)
    TextView mTvBankNum;
    @BindView(R.id.tv_bank_type)
    TextView mTvBankType;
    @BindView(R.id.ll_delet)
    LinearLayout mLlDelet;
    /**
     * Set in initView and used by onResume and the unbind confirm; it stays null until initView
     * has run.
     */
    private IBankModel mModel;
    /**
     * The delete button does nothing while this is null; the unbind confirm reads its phone, card
     * number and bank phone.
     */
    private BankInfo mBankInfo;

    @Override
    protected int bindLayout() {
        return R.layout.fragment_wallet;
    }

    @Override
    protected void initView() {
        // The title bar is laid out against the status bar, and dark status-bar icons are
        // requested.
        mImmersionBar.titleBar(mRlTitle).fitsSystemWindows(true).statusBarDarkFont(true).init();

        // The model reports back through this fragment's IBankView callbacks.
        mModel = new BankModelImp(this);
    }

    /**
     * Queried on every resume, so the card shows up after returning from the bind flow; the
     * result arrives through queryBankInfoSuccess or fail.
     */
    @Override
    public void onResume() {
        super.onResume();
        mModel.queryBankInfo(mToken);
    }

    @OnClick({R.id.tv_bind_card, R.id.tv_del_card})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.tv_bind_card:
                startActivity(BindCardStepOneActivity.class);
                break;
            // The unbind request needs the card's phone and number, so the dialog opens only after
            // a card has been stored.
            case R.id.tv_del_card:
                if (mBankInfo != null) {
                    showUnbindDialog();
                }
                break;
        }
    }

    /**
     * The card is stored even when null, which leaves the delete button inert, but only a non-null
     * card changes the panels. The number is passed through StringUtil.formatBankCard before it is
     * shown.
     */
    private void initBankView(BankInfo info) {
        mBankInfo = info;
        if (info != null) {
            mLlNodata.setVisibility(View.GONE);
            mRlBankCard.setVisibility(View.VISIBLE);
            // The delete panel stays hidden while a card is shown. deletCardSuccess and the
            // NONEDATA case show it again, together with the no-data panel.
            mLlDelet.setVisibility(View.GONE);

            mTvBankName.setText(info.getBankName());
            mTvBankNum.setText(StringUtil.formatBankCard(info.getBankNumber()));
        }
    }

    @Override
    public void queryBankInfoSuccess(BankInfo info) {
        // Each callback hides the progress hint first, because the unbind confirm shows that hint
        // before sending its request.
        hideProDialogHint();
        initBankView(info);
    }

    @Override
    public void deletCardSuccess() {
        hideProDialogHint();
        // Same panel state as the NONEDATA case in fail: card hidden, delete and no-data panels
        // shown.
        mRlBankCard.setVisibility(View.GONE);
        mLlDelet.setVisibility(View.VISIBLE);
        mLlNodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void fail(int code, String msg) {
        hideProDialogHint();
        // NONEDATA means no card is bound, so it shows the empty panels instead of a toast.
        // NETWORKERRO shows a fixed service-error text instead of msg. Any other code shows the
        // msg it came with.
        switch (code) {
            case Constants.NONEDATA:
                mRlBankCard.setVisibility(View.GONE);
                mLlDelet.setVisibility(View.VISIBLE);
                mLlNodata.setVisibility(View.VISIBLE);
                break;
            case Constants.NETWORKERRO:
                showToast("服务异常");
                break;
            default:
                showToast(msg);
                break;
        }
    }

    /**
     * Builds the confirm dialog from dialog_unbind_bank; its two buttons are wired in the child
     * listener once that layout is built.
     */
    public void showUnbindDialog() {
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_unbind_bank)
                .setScreenWidthP(0.74f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        Button btnLatter = view.findViewById(R.id.btn_latter);
                        Button btnContinue = view.findViewById(R.id.btn_continue);
                        //解绑
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog is dismissed and the progress hint is shown before
                                // the request; deletCardSuccess or fail hides the hint again.
                                dialog.dismiss();
                                showProDialogHint();
                                // mBankInfo is read when the button is tapped, not when the dialog
                                // was built; it was non-null when the dialog opened.
                                mModel.deletBankCard(mBankInfo.getPhone(), mBankInfo.getBankNumber(),mBankInfo.getBankPhone());
                            }
                        });
                        btnLatter.setOnClickListener(new View.OnClickListener() {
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
}
