package driver.bd.cn.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.entity.dto.DriverInfo;
import driver.bd.cn.entity.dto.LoginInfo;
import driver.bd.cn.model.ILoginModel;
import driver.bd.cn.model.impl.LgoinModelImp;
import driver.bd.cn.model.impl.PersonModelImp;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.util.VerifyCountDownUtils;
import driver.bd.cn.view.ILoginView;
import driver.bd.cn.view.IPersionView;

/**
 * 启动页兼验证码登录：从桌面启动且未同意隐私政策时先去同意，已登录直接进入主页
 */
public class LoginActivity extends BaseActivity implements ILoginView, IPersionView {
    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;

    /**
     * Created only when the login form is shown. Both stay null on the privacy and
     * already-logged-in paths, because init returns before reaching them.
     */
    private ILoginModel mModel;
    private VerifyCountDownUtils mVerifyCountDownUtils;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        // 只有从桌面启动时才检查隐私政策：修改密码后清空了保存的值，随后打开的仍是登录页
        if (Intent.ACTION_MAIN.equals(getIntent().getAction()) && !appPreferences.getBoolean("user_private", false)) {
            startActivity(PrivacyAgreementActivity.class);
            finish();
            return;
        }
        if (!StringUtil.isBlank(mToken)) {
            // 已登录：先取回司机信息（接单、认证提示都要用），再进入主页
            new PersonModelImp(this).queryDriver(mToken);
            return;
        }
        setCentreTitle("验证码登录");
        hasBackIcon(false);
        mModel = new LgoinModelImp(this);
        // The countdown on the get-code text runs 60000 ms in 1000 ms ticks, which is 60
        // one-second steps.
        mVerifyCountDownUtils = new VerifyCountDownUtils(mTvGetCode, 60000, 1000);
    }

    @OnClick({R.id.tv_get_code, R.id.btn_login, R.id.tv_pwd_login, R.id.tv_regist})
    public void clickView(View view) {
        // The phone is read once for every button, so the password page receives whatever has been
        // typed so far, even if it is blank.
        String phone = mEtPhoneNum.getText().toString();
        switch (view.getId()) {
            case R.id.tv_get_code:
                if (StringUtil.isBlank(phone)) {
                    showToast("请填写手机号");
                    return;
                }
                mModel.getLoginCode(phone);
                break;
            case R.id.btn_login:
                String code = mEtCode.getText().toString();
                if (StringUtil.isBlank(phone)) {
                    showToast("请填写手机号");
                    return;
                }
                if (StringUtil.isBlank(code)) {
                    showToast("请填写验证码");
                    return;
                }
                // The dialog is closed again by loginSuccess or loginFail.
                showProDialogHint();
                mModel.loginByCode(phone, code);
                break;
            case R.id.tv_pwd_login:
                Intent intent = new Intent(this, LoginByPwdActivity.class);
                intent.putExtra("phone", phone);
                startActivity(intent);
                break;
            case R.id.tv_regist:
                startActivity(RegistActivity.class);
                break;
        }
    }

    @Override
    public void loginSuccess(int flag, LoginInfo info) {
        hideProDialogHint();
        enterMain(this, info);
    }

    /** 保存登录返回的司机和车辆，进入主页并关掉登录页 */
    static void enterMain(BaseActivity activity, LoginInfo info) {
        DataManager.getInstance().setmDriverInfo(info.getDriver());
        DataManager.getInstance().setmCarInfo(info.getCar());
        Intent intent = new Intent(activity, MainActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity below, so pressing back in main does not
        // lead back to a login page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void getDriverInfoSuccess(DriverInfo driverInfo) {
        // Entered whether or not the driver query succeeds. requestFail takes the same path.
        startActivity(MainActivity.class);
        finish();
    }

    /**
     * A failed driver query still enters main with the stored token. Only the fetched driver info
     * is missing.
     */
    @Override
    public void requestFail(String erro) {
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void loginFail(String msg) {
        hideProDialogHint();
        showToast(msg);
    }

    @Override
    public void getLoginCodeSuccess() {
        // Started only after a successful send, so a failed request does not begin the 60 s wait.
        mVerifyCountDownUtils.start();
        showToast("验证码发送成功");
    }

    @Override
    protected void onDestroy() {
        // Null when init returned early on the privacy or already-logged-in path.
        if (mVerifyCountDownUtils != null) mVerifyCountDownUtils.cancel();
        super.onDestroy();
    }
}
