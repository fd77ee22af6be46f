/*
 * Shows a short toast from any thread. A call already on the main looper shows it at once, and any
 * other call is posted to a handler bound to the main looper. A null context or an empty message
 * is dropped without any output.
 */
package driver.bd.cn.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import driver.bd.cn.application.AppApplication;

/**
 * 短提示。不在主线程调用时切到主线程再显示。
 */
public class ToastUtils {

    /**
     * Built on the main looper, so toasts posted from background threads run on the main thread,
     * where toasts may be shown.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /** 用全局 Application 显示短提示 */
    public static void tMessage(String msg) {
        // Depends on AppApplication.sApp being set; while it is null, showShort silently drops the
        // message.
        showShort(AppApplication.sApp, msg);
    }

    public static void showShort(final Context context, final String msg) {
        // 空内容或没有 Context 时不弹
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
