/*
 * Shows the user's bound bank card and lets them unbind it or start binding a new one. On every
 * resume a progress hint is shown and the bank model is asked for the card. The model answers
 * through the IBankView callbacks queryBankInfoSuccess, fail or deletCardSuccess, and each of them
 * hides the hint again. Those callbacks toggle the card layout, the no-data layout and the
 * ll_delet layout, so either the card or the empty state is visible. mBankInfo keeps the last card
 * received and supplies the fields for the unbind request.
 */
package driver.bd.cn.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.dto.BankInfo;
import driver.bd.cn.model.IBankModel;
import driver.bd.cn.model.impl.BankModelImp;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.IBankView;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;

public class BankCardMangerActivity extends BaseActivity implements IBankView {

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
     * Created in init with this activity as the callback target. It is used for the query on every
     * resume and for the unbind request.
     */
    private IBankModel mModel;

    /**
     * Set by initBankView, possibly to null. While it is null, tapping delete does nothing, so the
     * unbind dialog never opens without a card to read from.
     */
    private BankInfo mBankInfo;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_bankcard;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setCentreTitle("银行卡管理");
        mModel = new BankModelImp(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showProDialogHint();
        mModel.queryBankInfo(mToken);
    }

    /**
     * Bind card always opens the first binding step. Delete only opens the confirmation dialog
     * once a card has been loaded.
     */
    @OnClick({R.id.tv_bind_card, R.id.tv_del_card})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.tv_bind_card:
                startActivity(BindCardStepOneActivity.class);
                break;
            case R.id.tv_del_card:
                if (mBankInfo != null) {
                    showUnbindDialog();
                }
                break;
        }
    }

    /**
     * With a null card the views are left exactly as they were. With a card, the card layout is
     * shown and both the empty and ll_delet layouts are hidden. Only the name and the formatted
     * number are filled in; mTvBankType is not touched here.
     */
    private void initBankView(BankInfo bankInfo) {
        mBankInfo = bankInfo;
        if (bankInfo != null) {
            mLlNodata.setVisibility(View.GONE);
            mRlBankCard.setVisibility(View.VISIBLE);
            mLlDelet.setVisibility(View.GONE);
            mTvBankName.setText(bankInfo.getBankName());
            mTvBankNum.setText(StringUtil.formatBankCard(bankInfo.getBankNumber()));
        }

    }

    @Override
    public void queryBankInfoSuccess(BankInfo bankInfo) {
        hideProDialogHint();
        initBankView(bankInfo);
    }

    @Override
    public void fail(int code, String msg) {
        hideProDialogHint();
        switch (code) {
            case Constants.NETWORKERRO:
                showToast("服务异常");
                break;
            // 401: no bank card bound
            case Constants.NONEDATA:
                mRlBankCard.setVisibility(View.GONE);
                mLlDelet.setVisibility(View.VISIBLE);
                mLlNodata.setVisibility(View.VISIBLE);
                break;
            default:
                showToast(msg);
                break;
        }
    }

    @Override
    public void deletCardSuccess() {
        hideProDialogHint();
        mRlBankCard.setVisibility(View.GONE);
        mLlDelet.setVisibility(View.VISIBLE);
        mLlNodata.setVisibility(View.VISIBLE);
    }


    /**
     * Builds a centred confirmation dialog at 74% of the screen width over a 0.4 dimmed
     * background. Continue dismisses it, shows the progress hint and sends the card's phone, card
     * number and bank phone to the model, which replies through deletCardSuccess or fail. Later
     * only dismisses.
     */
    public void showUnbindDialog() {
        // 自定义 dialog view
        new HowsoDialog.Builder(mContext)
                // 设置 dialog Layout
                .setDialogView(R.layout.dialog_unbind_bank)
                // 设置 dialog 屏幕宽度百分比
                .setScreenWidthP(0.74f)
                // 设置 dialog 对齐方式
                .setGravity(Gravity.CENTER)
                // 设置 dialog 半透明值
                .setWindowBackgroundP(0.4f)
                // 监听 dialog 子 view
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {

                        Button btnLatter = view.findViewById(R.id.btn_latter);
                        Button btnContinue = view.findViewById(R.id.btn_continue);
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                showProDialogHint();
                                // mBankInfo is read at click time. The dialog is only opened while
                                // it is non-null.
                                mModel.deletBankCard(mBankInfo.getPhone(),mBankInfo.getBankNumber(),mBankInfo.getBankPhone());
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
                // 设置 dialog 点击外部是否可以取消
                .setCancelableOutSide(true)
                .setAnimStyle(0)
                .setCancelable(false)
                .show();
    }

}
