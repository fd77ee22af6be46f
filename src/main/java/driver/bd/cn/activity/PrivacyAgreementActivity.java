/*
 * Consent screen that shows a notice with two orange, underline-free links. The links open the
 * privacy policy or the user agreement in CustomWebActivity. Cancel just closes the screen.
 * Continue stores "user_private" as true in appPreferences, opens LoginActivity and closes this
 * screen.
 */
package driver.bd.cn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;

public class PrivacyAgreementActivity extends BaseActivity {

    @BindView(R.id.tv_tips)
    TextView mTvTips;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_privacyagreement;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void init() {
        setText();

    }

    private void setText() {
        // The builder collects the plain text and the two styled links in reading order, so each
        // span stays on its own range.
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder("在使用示例物流提供的产品和服务前，请您务必仔细阅读并充分理解");
        SpannableString span;
        span = new SpannableString("《隐私政策》");
        // The click span covers the whole bracketed title; type 0 selects the privacy policy page.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                clickAgreement(0);
            }

            @Override
            public void updateDrawState(TextPaint ds) {//去掉下划线
                ds.setUnderlineText(false);
            }
        }, 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The link color comes from this separate span, because updateDrawState above only turns
        // off the underline and applies no color of its own.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA200")), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.append(span);
        spanBuilder.append("和");
        span = new SpannableString("《用户协议》");
        // Same setup as the first link, but type 1 selects the user agreement.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                clickAgreement(1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {//去掉下划线
                ds.setUnderlineText(false);
            }
        }, 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA200")), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.append(span);
        spanBuilder.append("。我们将尽全力保护您的个人信息及合法权益。再次感谢您的信任！");
        mTvTips.setMovementMethod(LinkMovementMethod.getInstance());//必须设置这个，不能少
        mTvTips.setText(spanBuilder);
        // A transparent highlight stops the TextView from painting a colored background behind a
        // pressed link.
        mTvTips.setHighlightColor(ContextCompat.getColor(mContext, R.color.transparent));
    }

    @OnClick({R.id.tv_cancel,R.id.btn_continue})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.btn_continue:
                // Consent is stored before the login screen opens, and only on this button.
                appPreferences.put("user_private",true);
                startActivity(LoginActivity.class);
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Picks one of two fixed addresses: type 1 opens the user agreement, any other value opens the
     * registration agreement. The address is passed under the "userportocol" extra.
     */
    private void clickAgreement(int type) {
        String protocol = "https://agreement.example/#/regAgreement";
        if(1 == type){
            protocol = "https://agreement.example/#/user";
        }
        Intent intent = new Intent(this, CustomWebActivity.class);
        intent.putExtra("userportocol", protocol);
        startActivity(intent);
    }
}
