/*
 * Count-down timer for a resend control: while running it disables the TextView and shows the
 * seconds left, and when it finishes it enables the view again with underlined text.
 */
package driver.bd.cn.util;

import android.graphics.Paint;
import android.os.CountDownTimer;
import android.widget.TextView;

public class VerifyCountDownUtils extends CountDownTimer {

    private TextView mTextView;

    public VerifyCountDownUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture,countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {//计时过程
        mTextView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        mTextView.setEnabled(false);//防止重复点击
        // Adding 1 rounds up. For example, 59500 ms left shows 60s, and the final tick under 1000
        // ms shows 1s.
        mTextView.setText("重新获取（"+(millisUntilFinished/1000+1)+"s）");
    }

    @Override
    public void onFinish() {//计时完毕时触发
        mTextView.setText("重新获取");
        mTextView.setEnabled(true);
        // setFlags replaces every paint flag, so anti-aliasing has to be switched on again
        // afterwards.
        mTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mTextView.getPaint().setAntiAlias(true);// 抗锯齿
    }
}
