/*
 * Second step of card binding. init shows the bank name and formatted card number from step one's
 * extras. getCode asks the model to send an SMS code to the entered phone, and operaSuccess then
 * starts a countdown on the get-code text. next checks four inputs, stores them in the shared
 * Bundle and sends a four-element check; when fourParamsCheckSuccess arrives, a copy of that
 * Bundle opens BindCardStepThreeActivity. Every request shows the progress dialog and every
 * callback hides it.
 */
package driver.bd.cn.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.constrant.Constants;
import driver.bd.cn.entity.request.RequestFourParamsCheck;
import driver.bd.cn.model.IBankStepTwoModel;
import driver.bd.cn.model.impl.BankStepTwoModelImp;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.util.VerifyCountDownUtils;
import driver.bd.cn.view.IBankStepTwoView;

/**
 * 绑定银行卡第二步：持卡人信息、短信验证码和四要素校验
 */
public class BindCardStepTwoActivity extends BaseActivity implements IBankStepTwoView {

    @BindView(R.id.tv_bank_info)
    TextView mTvBankInfo;
    @BindView(R.id.et_bank_owner)
    EditText mEtBankOwner;
    @BindView(R.id.et_id_card)
    EditText mEtIdCard;
    @BindView(R.id.et_bank_phone)
    EditText mEtBankPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;

    private IBankStepTwoModel mModel;
    /**
     * Tied to mTvGetCode; it is started only from operaSuccess and cancelled in onDestroy.
     */
    private VerifyCountDownUtils mVerifyCountDownUtils;
    /**
     * Starts as step one's extras and gains the holder fields in next, so step three receives
     * every value from both steps.
     */
    private Bundle mBundle;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_bind_card_two;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setCentreTitle("填写持卡人信息");
        mModel = new BankStepTwoModelImp(this);
        mVerifyCountDownUtils = new VerifyCountDownUtils(mTvGetCode, 60000, 1000);
        mBundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        mTvBankInfo.setText(StringUtil.formatString(mBundle.getString(Constants.BANK_NAME)) + "  "
                + StringUtil.formatBankCard(mBundle.getString(Constants.BANK_NUM)));
    }

    @OnClick(R.id.tv_get_code)
    public void getCode() {
        hideKeyBord();
        // Trimmed, so a phone made only of spaces counts as blank.
        String phone = mEtBankPhone.getText().toString().trim();
        if (StringUtil.isBlank(phone)) {
            showToast("请填写银行预留手机号");
            return;
        }
        showProDialogHint();
        mModel.getCode(phone);
    }

    @OnClick(R.id.btn_next)
    public void next() {
        hideKeyBord();
        String owner = mEtBankOwner.getText().toString().trim();
        String idCard = mEtIdCard.getText().toString().trim();
        String phone = mEtBankPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        // Checks run in field order and only the first gap is reported; for example, a filled name
        // with an empty ID number shows the ID prompt and stops there.
        if (StringUtil.isBlank(owner)) {
            showToast("请填写持卡人姓名");
            return;
        }
        if (StringUtil.isBlank(idCard)) {
            showToast("请填写身份证号");
            return;
        }
        if (StringUtil.isBlank(phone)) {
            showToast("请填写银行预留手机号");
            return;
        }
        if (StringUtil.isBlank(code)) {
            showToast("请填写验证码");
            return;
        }
        // Stored before the request because fourParamsCheckSuccess takes no parameters and
        // forwards this Bundle; these keys are the ones step three reads.
        mBundle.putString(Constants.BANK_OWER, owner);
        mBundle.putString("id_card", idCard);
        mBundle.putString(Constants.BNAK_PHONE, phone);
        mBundle.putString("code", code);
        RequestFourParamsCheck check = new RequestFourParamsCheck();
        check.setMethod(Constants.OCR_CHEKFOURPARAMS);
        check.setName(owner);
        check.setIdCard(idCard);
        // The card number comes from step one's extras, not from a field on this page.
        check.setBankNumber(mBundle.getString(Constants.BANK_NUM));
        check.setMoblie(phone);
        check.setCustomerPhone(mToken);
        check.setSysCode(Constants.OCR_SYS_CODE);
        // token 由模型取得 OCR token 后填入
        showProDialogHint();
        mModel.fourParamsCheck(check);
    }

    @Override
    public void operaSuccess() {
        hideProDialogHint();
        // The countdown starts only after the model reports that the send succeeded, not when the
        // text is tapped.
        mVerifyCountDownUtils.start();
        showToast("验证码发送成功");
    }

    @Override
    public void fourParamsCheckSuccess() {
        hideProDialogHint();
        // A copy is passed, so values changed here later do not alter what step three already
        // received.
        startActivity(BindCardStepThreeActivity.class, new Bundle(mBundle));
    }

    @Override
    public void fail(String msg) {
        hideProDialogHint();
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the base teardown unbinds the views.
        mVerifyCountDownUtils.cancel();
        super.onDestroy();
    }
}
