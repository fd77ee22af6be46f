/*
 * Registers a new user by phone number and SMS code. Clicks reach getCode and startRegist through
 * the generated binding, which check that the fields are filled. The requests then go to
 * RegistModelImp, which reports back through this activity's IRegistView callbacks. Once a code is
 * sent, a 60-second countdown runs on the get-code text. A successful registration opens
 * MainActivity and closes this screen, and model errors appear as toasts.
 */
package driver.bd.cn.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.entity.dto.LoginInfo;
import driver.bd.cn.model.IRegistModel;
import driver.bd.cn.model.impl.RegistModelImp;
import driver.bd.cn.util.MD5Encode;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.util.VerifyCountDownUtils;
import driver.bd.cn.view.IRegistView;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;

public class RegistActivity extends BaseActivity implements IRegistView {
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.tv_go_login)
    TextView mTvHasAccount;
    @BindView(R.id.btn_regist)
    Button mBtnRegist;
    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R.id.et_code)
    EditText mEtVertifyCode;

    /**
     * Created with this activity as its view, so its results come back through
     * getVertifyCodeSuccess, registSuccess or error.
     */
    private IRegistModel mModel;
    private String mPwd;
    private String mCode;
    private VerifyCountDownUtils mVerifyCountDownUtils;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_regist;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setCentreTitle("新用户注册");
        mModel = new RegistModelImp(this);
        // Counts down 60000 ms in 1000 ms ticks on the get-code text; it starts only from
        // getVertifyCodeSuccess, not on the click itself.
        mVerifyCountDownUtils = new VerifyCountDownUtils(mTvGetCode, 60000, 1000);
    }


    @OnClick(R.id.tv_get_code)
    public void getCode() {
        hideKeyBord();
        String phone = mEtPhoneNum.getText().toString();
        // Only blankness is checked here; the number's format is not checked before the request.
        if (StringUtil.isBlank(phone)) {
            showToast("请填写手机号");
            return;
        }
        mModel.getVertifyCode(phone);
    }

    // 注册
    @OnClick(R.id.btn_regist)
    public void startRegist() {
        // Phone and code are checked again on submit, apart from getCode, so a submit without a
        // code request in this session still reaches the model if both fields are filled.
        String phone = mEtPhoneNum.getText().toString();
        if(StringUtil.isBlank(phone)){
            showToast("请填写手机号");
            return;
        }
        // The entered code is kept in a field as well as sent.
        mCode = mEtVertifyCode.getText().toString();
        if(StringUtil.isBlank(mCode)){
            showToast("请填写验证码");
            return;
        }
        mModel.registPhone(phone, mCode, MD5Encode.encrypt(mPwd));
    }

    // 结束
    @OnClick(R.id.tv_go_login)
    public void finishPage() {
        finish();
    }

    @Override
    public void getVertifyCodeSuccess() {
        //获取验证码后开始倒计时
        mVerifyCountDownUtils.start();
        showToast("验证码发送成功");
    }

    @Override
    public void registSuccess(int flag, LoginInfo userInfo) {
        //直接进入主页
        startActivity(MainActivity.class);
        // The registration screen is closed, so back from the main page does not return here.
        finish();
    }

    @Override
    public void error(String erro) {
        showToast(erro);
    }

    public void showisLoginDialog() {
        // Dialog at 74% of the screen width with 0.4 background dimming. It can be dismissed by
        // touching outside, but setCancelable(false) keeps the back key from closing it.
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_regist)
                .setScreenWidthP(0.74f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        Button btnLatter = view.findViewById(R.id.btn_latter);
                        Button btnContinue = view.findViewById(R.id.btn_continue);
                        //点击继续按钮触发的事件
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                // Unlike registSuccess, this path leaves the registration screen
                                // open underneath MainActivity.
                                startActivity(MainActivity.class);
                            }
                        });
                        //点击返回按钮触发的事件
                        btnLatter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The other button only closes the dialog.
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
