/*
 * Lets a signed-in driver change their password. The three fields are checked here, each password
 * is hashed with MD5Encode, and the request goes to an IModifyPwdModel, which answers through
 * opreaSuccess or opreaFail. On success the preferences and the in-memory token are cleared and
 * the login screen opens, so the driver must sign in again.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.entity.request.RequestModifyPwd;
import driver.bd.cn.model.IModifyPwdModel;
import driver.bd.cn.model.impl.ModifyPwdModelImp;
import driver.bd.cn.util.MD5Encode;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.view.IModifyPwdView;

/**
 * 描    述：修改密码页面
 */
public class ModifyPwdActivity extends BaseActivity implements IModifyPwdView {
    @BindView(R.id.et_orgin_pwd)
    EditText mEtOrginPwd;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText mEtConfirmPwd;
    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;
    private IModifyPwdModel mModel;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setCentreTitle("修改密码");
        mModel = new ModifyPwdModelImp(this);

    }
    /**
     * This one handler serves both the forgot-password text and the btn_regist button, telling
     * them apart by view id.
     */
    @OnClick({R.id.tv_forget_pwd,R.id.btn_regist})
    public void clickView(View view){
        switch (view.getId()){
            case R.id.btn_regist:
                modifyPwd();
                break;
            case R.id.tv_forget_pwd:
                startActivity(ResetPwdActivity.class);
        }
    }

    private void modifyPwd() {
        String pwd = mEtPwd.getText().toString();
        String oldPwd = mEtOrginPwd.getText().toString();
        String confirmPwd = mEtConfirmPwd.getText().toString();
        // The checks run in order and stop at the first failure, so only one toast shows. The
        // order is a blank old password, then either new field blank, then either new field
        // failing StringUtil.isPasswordFormat.
        if(StringUtil.isBlank(oldPwd)){
            showToast("请输入原密码");
            return;
        }
        if (StringUtil.isBlank(pwd) || StringUtil.isBlank(confirmPwd)){
            showToast("新密码不能为空");
            return;
        }
        if (!(StringUtil.isPasswordFormat(pwd) && StringUtil.isPasswordFormat(confirmPwd))){
            showToast("密码格式不正确");
            return;
        }
        // Each of the three passwords is hashed with MD5Encode.encrypt before it goes into the
        // request. This class never compares pwd with confirmPwd.
        RequestModifyPwd requestModifyPwd = new RequestModifyPwd();
        requestModifyPwd.setConfirmPassword(MD5Encode.encrypt(confirmPwd));
        requestModifyPwd.setOldPassword(MD5Encode.encrypt(oldPwd));
        requestModifyPwd.setMobileNumber(mToken);
        requestModifyPwd.setPassword(MD5Encode.encrypt(pwd));
        mModel.modifyPwd(requestModifyPwd);
    }

    @Override
    public void opreaSuccess() {
        // Preferences and the token are cleared before LoginActivity opens, so the old session is
        // not carried past the password change.
        appPreferences.clear();
        mToken = null;
        startActivity(LoginActivity.class);
    }
    @Override
    public void opreaFail(String msg) {
        showToast(msg);
    }
}
