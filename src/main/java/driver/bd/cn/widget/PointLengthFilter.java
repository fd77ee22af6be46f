/*
 * Rejects any edit that would leave more than one dot, or more digits after the dot than allowed.
 * It judges the complete text as it would be after the edit.
 */
package driver.bd.cn.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制小数点后的位数，超出的输入被拒绝。
 */
public class PointLengthFilter implements InputFilter {

    private final int mDecimalDigits;// 小数点后最多位数

    public PointLengthFilter(int decimalDigits) {
        this.mDecimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 拼出输入后的完整文本再判断
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        if (dot < 0) {
            return null;
        }
        if (result.indexOf('.', dot + 1) >= 0 || result.length() - dot - 1 > mDecimalDigits) {
            // Returning the replaced span keeps the old text. For example, with 2 digits allowed,
            // typing 5 after 1.23 would give 1.235, with 3 digits after the dot, so it is refused.
            return dest.subSequence(dstart, dend);// 保持原内容不变
        }
        return null;
    }
}
