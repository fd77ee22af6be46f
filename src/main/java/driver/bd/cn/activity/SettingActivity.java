/*
 * Settings screen: it sets a new password from two inputs, opens other setting screens, and logs
 * out. A new password is checked for blanks, format and a match, then both entries are hashed with
 * MD5Encode and sent through the set-password model, which answers opreaSuccess or opreaFail.
 * Logout goes through the settings model, which answers loginOutSuccess or fail. Every request
 * shows the progress dialog, and each of those callbacks hides it.
 */
package driver.bd.cn.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.entity.request.RequestModifyPwd;
import driver.bd.cn.model.ISetPwdModel;
import driver.bd.cn.model.ISettingModel;
import driver.bd.cn.model.impl.SetPwdModelImp;
import driver.bd.cn.model.impl.SettingModelImp;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.util.MD5Encode;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.IModifyPwdView;
import driver.bd.cn.view.ISettingView;

/**
 * 设置：修改/设置密码、银行卡管理、隐私、版本信息、退出登录
 */
public class SettingActivity extends BaseActivity implements ISettingView, IModifyPwdView {
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText mEtConfirmPwd;

    private ISettingModel mModel;
    private ISetPwdModel mSetPwdModel;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setCentreTitle("设置");
        mModel = new SettingModelImp(this);
        mSetPwdModel = new SetPwdModelImp(this);
    }

    @OnClick({R.id.tv_modify_pwd, R.id.btn_set_pwd, R.id.tv_bank_manager, R.id.tv_user_protocol,
            R.id.tv_version_info, R.id.btn_login_out})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_modify_pwd:
                startActivity(ModifyPwdActivity.class);
                break;
            case R.id.btn_set_pwd:
                setPwd();
                break;
            case R.id.tv_bank_manager:
                startActivity(BankCardMangerActivity.class);
                break;
            case R.id.tv_user_protocol:
                startActivity(UserProtocolActivity.class);
                break;
            case R.id.tv_version_info:
                startActivity(VersionInfoActivity.class);
                break;
            case R.id.btn_login_out:
                // mToken is inherited from BaseActivity; the dialog stays up until loginOutSuccess
                // or fail.
                showProDialogHint();
                mModel.loginOut(mToken);
                break;
        }
    }

    private void setPwd() {
        String pwd = mEtPwd.getText().toString();
        String confirmPwd = mEtConfirmPwd.getText().toString();
        // Blank checks come first, so the format and match messages only appear for real input.
        if (StringUtil.isBlank(pwd) || StringUtil.isBlank(confirmPwd)) {
            showToast("密码不能为空");
            return;
        }
        // Only the first entry is checked for format; the confirmation then passes only if it
        // equals that entry.
        if (!StringUtil.isPasswordFormat(pwd)) {
            showToast("密码格式不正确");
            return;
        }
        if (!pwd.equals(confirmPwd)) {
            showToast("两次输入的密码不一致");
            return;
        }
        RequestModifyPwd request = new RequestModifyPwd();
        request.setMobileNumber(mToken);
        // Each entry is hashed on its own, so once the match check has passed the request carries
        // two equal hashes.
        request.setPassword(MD5Encode.encrypt(pwd));
        request.setConfirmPassword(MD5Encode.encrypt(confirmPwd));
        showProDialogHint();
        mSetPwdModel.setPwd(request);
    }

    @Override
    public void opreaSuccess() {
        hideProDialogHint();
        // The inputs are cleared only on success; after a failure they keep their text for another
        // try.
        mEtPwd.setText("");
        mEtConfirmPwd.setText("");
        showToast("密码设置成功");
    }

    @Override
    public void opreaFail(String msg) {
        hideProDialogHint();
        showToast(msg);
    }

    @Override
    public void loginOutSuccess() {
        hideProDialogHint();
        // The token is overwritten with an empty string rather than removed, and the DataManager
        // instance is set to null.
        appPreferences.put("token", "");
        DataManager.setINSTANCE(null);
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK ends every activity in the task, so Back can't return
        // to a screen from the old session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void fail(String msg) {
        hideProDialogHint();
        showToast(msg);
    }
}
