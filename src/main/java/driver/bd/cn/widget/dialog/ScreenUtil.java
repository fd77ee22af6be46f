/*
 * Converts dp to pixels and reads the screen size from the current display metrics.
 */
package driver.bd.cn.widget.dialog;

import android.content.Context;

/**
 * 弹框用的屏幕尺寸换算。
 */
public class ScreenUtil {

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
