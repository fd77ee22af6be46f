/*
 * First step of adding a bank card. next() strips spaces from the entered number, rejects a blank
 * one, shows the progress dialog and asks the model to recognize the card. The model answers
 * through the view callbacks: on success, the number, with the bank name and code the model
 * returned, is passed to BindCardStepTwoActivity, and on failure the message is shown.
 */
package driver.bd.cn.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.constrant.Constants;
import driver.bd.cn.model.IBankStepOneModel;
import driver.bd.cn.model.impl.BankStepOneModelImp;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.IBankStepOneView;

/**
 * 绑定银行卡第一步：输入卡号并识别所属银行
 */
public class BindCardStepOneActivity extends BaseActivity implements IBankStepOneView {

    @BindView(R.id.et_bank_num)
    EditText mEtBankNum;

    private IBankStepOneModel mModel;
    /**
     * Kept from next() so the success callback forwards exactly the number that was sent.
     */
    private String mBankNum;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_bind_card_one;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setCentreTitle("添加银行卡");
        mModel = new BankStepOneModelImp(this);
    }

    @OnClick(R.id.btn_next)
    public void next() {
        hideKeyBord();
        // Spaces are removed anywhere in the text, so "6222 0000 1111" becomes "622200001111";
        // input made only of spaces ends up empty and is rejected below.
        mBankNum = mEtBankNum.getText().toString().replace(" ", "");
        if (StringUtil.isBlank(mBankNum)) {
            showToast("请输入银行卡号");
            return;
        }
        showProDialogHint();
        mModel.discernBindBankCard(mBankNum);
    }

    @Override
    public void discernBindBankCardSuccess(String bankName, String bankCode) {
        hideProDialogHint();
        Bundle bundle = new Bundle();
        bundle.putString(Constants.BANK_NUM, mBankNum);
        bundle.putString(Constants.BANK_NAME, bankName);
        bundle.putString(Constants.BANK_CODE, bankCode);
        // This page is not finished, so going back from step two returns here with the number
        // still entered.
        startActivity(BindCardStepTwoActivity.class, bundle);
    }

    @Override
    public void fail(String msg) {
        hideProDialogHint();
        showToast(msg);
    }
}
