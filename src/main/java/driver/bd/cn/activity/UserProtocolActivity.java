/*
 * Privacy screen listing three documents; tapping a row opens CustomWebActivity with that page's
 * address in the "userportocol" extra.
 */
package driver.bd.cn.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;

public class UserProtocolActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_user_protocol;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setCentreTitle("隐私");
    }

    @OnClick({R.id.rl_sign_contract, R.id.rl_agreement, R.id.rl_user_protocol})
    public void doClick(View view) {
        String webUrl = "";
        switch (view.getId()) {
            // Only the contract page gets mToken and an app flag appended as query parameters; the
            // other two addresses are fixed.
            case R.id.rl_sign_contract:
                webUrl =  "https://app.example/#/xieyi?phone=" + mToken + "&isApp=1";//签署合同
                break;
            case R.id.rl_agreement:
                webUrl =  "https://app.example/#/regAgreement";//注册协议
                break;
            case R.id.rl_user_protocol:
                webUrl = "https://app.example/#/user";//用户协议
                break;
        }
        Intent intent = new Intent(this, CustomWebActivity.class);
        intent.putExtra("userportocol", webUrl);
        startActivity(intent);
    }
}
