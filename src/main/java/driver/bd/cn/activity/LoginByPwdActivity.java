/*
 * Password login screen: the phone number arrives in the intent extra "phone", the password is
 * typed here, and both go to the login model. The model reports back through the ILoginView
 * callbacks below. Both callbacks close the progress dialog; success enters the main screen
 * through LoginActivity.enterMain, and failure shows the message.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.entity.dto.LoginInfo;
import driver.bd.cn.model.ILoginModel;
import driver.bd.cn.model.impl.LgoinModelImp;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.ILoginView;

/**
 * 密码登录，手机号由验证码登录页带过来
 */
public class LoginByPwdActivity extends BaseActivity implements ILoginView {
    @BindView(R.id.et_pwd)
    EditText mEtPwd;

    private ILoginModel mModel;
    private String mPhone;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login_pwd;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setCentreTitle("密码登录");
        // Null when the caller put no "phone" extra; the login click checks for that before
        // sending anything.
        mPhone = getIntent().getStringExtra("phone");
        // The model receives this activity, which implements the login view callbacks below.
        mModel = new LgoinModelImp(this);
    }

    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                String pwd = mEtPwd.getText().toString();
                // This screen binds no phone input, so a missing phone ends the screen instead of
                // asking for it.
                if (StringUtil.isBlank(mPhone)) {
                    showToast("请填写手机号");
                    finish();
                    return;
                }
                if (StringUtil.isBlank(pwd)) {
                    showToast("请输入密码");
                    return;
                }
                // The dialog stays up until loginSuccess or loginFail hides it.
                showProDialogHint();
                mModel.loginByPwd(mPhone, pwd);
                break;
            case R.id.tv_send_pwd:
                // 回到验证码登录
                finish();
                break;
            case R.id.tv_reset_pwd:
                startActivity(ResetPwdActivity.class);
                break;
        }
    }

    @Override
    public void loginSuccess(int flag, LoginInfo info) {
        hideProDialogHint();
        LoginActivity.enterMain(this, info);
    }

    @Override
    public void loginFail(String msg) {
        hideProDialogHint();
        showToast(msg);
    }

    /**
     * No code request is sent from this screen, so this callback has nothing to do.
     */
    @Override
    public void getLoginCodeSuccess() {
    }
}
