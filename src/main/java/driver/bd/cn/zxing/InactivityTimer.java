/*
 * Finishes the activity five minutes after the last onActivity call, with the count starting at
 * construction; shutdown cancels the pending finish.
 */
package driver.bd.cn.zxing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 一段时间无操作后关闭扫码页
 */
public final class InactivityTimer {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity mActivity;
    /**
     * Posting to the main looper means finish() runs on the UI thread, whatever thread calls
     * onActivity.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFinishTask = new Runnable() {
        @Override
        public void run() {
            if (!mActivity.isFinishing()) mActivity.finish();
        }
    };

    public InactivityTimer(Activity activity) {
        mActivity = activity;
        onActivity();
    }

    // 有操作时重新计时
    public void onActivity() {
        // Removing first keeps at most one pending finish, so each call restarts the full delay.
        mHandler.removeCallbacks(mFinishTask);
        mHandler.postDelayed(mFinishTask, INACTIVITY_DELAY_MS);
    }

    public void shutdown() {
        mHandler.removeCallbacks(mFinishTask);
    }
}
