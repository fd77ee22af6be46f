/*
 * Converts dp to pixels through one shared instance; the first context passed is kept for the
 * process, later ones are ignored.
 */
package driver.bd.cn.util;

import android.content.Context;

/**
 * dp 与 px 换算。
 */
public class DensityUtils {

    private static volatile DensityUtils sInstance;
    private final Context mContext;

    private DensityUtils(Context context) {
        // Keeping the application context means an activity passed in is not held alive by the
        // static instance.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static DensityUtils getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DensityUtils.class) {
                if (sInstance == null) {
                    sInstance = new DensityUtils(context);
                }
            }
        }
        return sInstance;
    }

    public int dip2px(float dpValue) {
        float density = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds: 10dp at density 2.75 is 27.5, giving 28.
        return (int) (dpValue * density + 0.5f);
    }
}
