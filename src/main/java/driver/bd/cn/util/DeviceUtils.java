/*
 * Small helpers on the device and the running app: a dp to pixel conversion and the app's own
 * version name.
 */
package driver.bd.cn.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 设备与应用信息。
 */
public class DeviceUtils {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 当前应用的版本名（versionName），取不到时返回空串 */
    public static String getVerName(Context context) {
        try {
            // Both a missing package and a null versionName end in an empty string, never null.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
