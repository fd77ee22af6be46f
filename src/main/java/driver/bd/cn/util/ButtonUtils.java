/*
 * Filters repeated taps on one view within a second, using one shared record of the last accepted
 * tap.
 */
package driver.bd.cn.util;

import android.os.SystemClock;

/**
 * 防止按钮重复点击。
 */
public class ButtonUtils {

    private static final long DIFF = 1000;// 两次点击的最小间隔
    private static long lastClickTime;
    private static int lastViewId = -1;

    /**
     * 同一个 id 在间隔内再次点击返回 true；换了 id 或超过间隔返回 false 并记下这次点击。
     */
    public static synchronized boolean isFastDoubleClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        // Rejected taps leave lastClickTime alone: accepted at 0 ms, taps at 600 and 1100 ms are
        // rejected, then accepted.
        if (viewId == lastViewId && lastClickTime > 0 && now - lastClickTime < DIFF) {
            return true;
        }
        lastViewId = viewId;
        lastClickTime = now;
        return false;
    }
}
