/*
 * Resets a password using the phone number, an SMS code and a new password typed twice.
 * startRegist first validates the number and both passwords in juedgePwd, then requires a code. It
 * then passes the phone, the code and the MD5 of the new password to ResetModelImp. Results come
 * back through the same IRegistView callbacks as registration: a sent code starts a 60-second
 * countdown, and success shows a toast and opens LoginActivity.
 */
package driver.bd.cn.activity;

import android.graphics.Paint;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.entity.dto.LoginInfo;
import driver.bd.cn.model.IRegistModel;
import driver.bd.cn.model.impl.ResetModelImp;
import driver.bd.cn.util.MD5Encode;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.util.VerifyCountDownUtils;
import driver.bd.cn.view.IRegistView;

public class ResetPwdActivity extends BaseActivity implements IRegistView {
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.btn_regist)
    Button mBtnRegist;
    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText mEtConfirmPwd;
    @BindView(R.id.ev_vertify_code)
    EditText mEtVertifyCode;

    private IRegistModel mModel;
    /**
     * Set by both getCode and juedgePwd; the number read at submit time is the one sent.
     */
    private String mPhone;
    private String mPwd;
    private String mCode;
    private VerifyCountDownUtils mVerifyCountDownUtils;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setCentreTitle("忘记密码");
        mModel = new ResetModelImp(this);
        //给获取验证码添加下划线
        mTvGetCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Anti-aliasing is set after setFlags because setFlags replaces all paint flags, which
        // would otherwise leave only the underline.
        mTvGetCode.getPaint().setAntiAlias(true);

        // Same 60000 ms countdown in 1000 ms ticks, started only after the model confirms the code
        // was sent.
        mVerifyCountDownUtils = new VerifyCountDownUtils(mTvGetCode, 60000, 1000);
    }

    @OnClick(R.id.tv_get_code)
    public void getCode() {
        hideKeyBord();
        mPhone = mEtPhoneNum.getText().toString();
        if (StringUtil.isBlank(mPhone)) {
            showToast("请填写手机号");
            return;
        }
        mModel.getVertifyCode(mPhone);
    }

    @OnClick(R.id.btn_regist)
    public void startRegist() {
        // The phone and password checks run before the code check, so the first failing rule is
        // the one reported.
        if (juedgePwd()) {
            mCode = mEtVertifyCode.getText().toString();
            if(StringUtil.isBlank(mCode)){
                showToast("请填写验证码");
                return;
            }
            // Only the MD5 of the new password leaves this class, never the plain text.
            mModel.registPhone(mPhone, mCode, MD5Encode.encrypt(mPwd));
        }
    }


    @Override
    public void getVertifyCodeSuccess() {
        //获取验证码后开始倒计时
        mVerifyCountDownUtils.start();
        showToast("验证码发送成功");
    }

    @Override
    public void registSuccess(int code, LoginInfo userInfo) {
        // This screen is not finished, so LoginActivity opens on top of it.
        showToast("重置密码成功");
        //直接进入登录页面
        startActivity(LoginActivity.class);
    }

    @Override
    public void error(String erro) {
        showToast(erro);
    }

    //校验密码
    private boolean juedgePwd() {
        // All three fields are read fresh on each submit, and phone and password are stored for
        // startRegist.
        mPhone = mEtPhoneNum.getText().toString();
        mPwd = mEtPwd.getText().toString();
        String pwdConfirm = mEtConfirmPwd.getText().toString();
        if (StringUtil.isBlank(mPhone)){
            showToast("手机号不能为空");
            return false;
        }
        if (StringUtil.isBlank(mPwd) || StringUtil.isBlank(pwdConfirm)){
            showToast("密码不能为空");
            return false;
        }
        // Exact, case-sensitive comparison, made before the format check, so a mismatch is
        // reported first.
        if (!mPwd.equals(pwdConfirm)) {
            showToast("两次密码输入不一致");
            return false;
        }
        // The format rule itself is StringUtil.isPasswordFormat's; only a value that passes it is
        // hashed and sent.
        if (!StringUtil.isPasswordFormat(mPwd)) {
            showToast("密码格式不正确");
            return false;
        }
        return true;
    }
}
