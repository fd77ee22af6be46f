/*
 * Last step of card binding. init shows the bank name, card number, holder and a formatted phone
 * taken from the extras that step two passed on. confirm() copies those extras, including the ID
 * number and SMS code, into a RequeBindBank and sends it through the model. The model reports back
 * through operaSuccess or fail, and both hide the progress dialog.
 */
package driver.bd.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.request.RequeBindBank;
import driver.bd.cn.model.IBankStepThreeModel;
import driver.bd.cn.model.impl.BankStepThreeModelImp;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.IBankStepThreeView;

/**
 * 绑定银行卡第三步：确认信息并绑定，成功后回到首页的银行卡页
 */
public class BindCardStepThreeActivity extends BaseActivity implements IBankStepThreeView {

    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_bank_num)
    TextView mTvBankNum;
    @BindView(R.id.tv_bank_owner)
    TextView mTvBankOwner;
    @BindView(R.id.tv_bank_phone)
    TextView mTvBankPhone;

    private IBankStepThreeModel mModel;
    /**
     * Holds all bank values collected in steps one and two; it is read both for display and for
     * the request.
     */
    private Bundle mBundle;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_bind_card_three;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setCentreTitle("确认绑定");
        mModel = new BankStepThreeModelImp(this);
        // Missing extras become an empty Bundle, so later getString calls return null instead of
        // failing on a null Bundle.
        mBundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        mTvBankName.setText("开户银行：" + StringUtil.formatString(mBundle.getString(Constants.BANK_NAME)));
        mTvBankNum.setText("银行卡号：" + StringUtil.formatString(mBundle.getString(Constants.BANK_NUM)));
        mTvBankOwner.setText("持卡人：" + StringUtil.formatString(mBundle.getString(Constants.BANK_OWER)));
        // formatPhone is applied for display only; confirm sends the phone from the Bundle
        // unchanged.
        mTvBankPhone.setText("预留手机号：" + StringUtil.formatPhone(mBundle.getString(Constants.BNAK_PHONE)));
    }

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        RequeBindBank bind = new RequeBindBank();
        bind.setMobileNumber(mToken);
        bind.setBankNumber(mBundle.getString(Constants.BANK_NUM));
        bind.setBankName(mBundle.getString(Constants.BANK_NAME));
        bind.setBankCode(mBundle.getString(Constants.BANK_CODE));
        bind.setBankOwner(mBundle.getString(Constants.BANK_OWER));
        // The literal keys "id_card" and "code" must match the ones BindCardStepTwoActivity.next
        // writes.
        bind.setIdCard(mBundle.getString("id_card"));
        bind.setBankPhone(mBundle.getString(Constants.BNAK_PHONE));
        bind.setCode(mBundle.getString("code"));
        showProDialogHint();
        mModel.bindBankCard(bind);
    }

    @Override
    public void operaSuccess() {
        hideProDialogHint();
        showToast("绑定成功");
        // MainActivity 为 singleTask：onNewIntent 读到 bankCard 后切到银行卡页
        Intent intent = new Intent(this, MainActivity.class);
        // The flag is the string "true", not a boolean extra, so the receiver has to read it as a
        // string.
        intent.putExtra("bankCard", "true");
        startActivity(intent);
        // Finishing removes this confirmation page from the back stack.
        finish();
    }

    @Override
    public void fail(String msg) {
        hideProDialogHint();
        showToast(msg);
    }
}
