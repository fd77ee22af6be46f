/*
 * Keeps the context and the service class to keep running in two static fields and starts that
 * service; init stores both and starts it once, and startService can be called again later to
 * restart it, doing nothing until init has run.
 */
package driver.bd.cn.alive;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

/**
 * 记住要守护的服务，并负责（重新）启动它
 */
public class DaemonHolder {
    private static Context sContext;
    private static Class<? extends Service> sServiceClass;

    public static void init(Context context, Class<? extends Service> serviceClass) {
        // The application context is kept so the static field never holds an Activity; the passed
        // context is the fallback when this returns null.
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
        sServiceClass = serviceClass;
        startService();
    }

    // 启动守护的服务，未 init 时不做任何事
    public static void startService() {
        if (sContext == null || sServiceClass == null) return;
        Intent intent = new Intent(sContext, sServiceClass);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sContext.startForegroundService(intent);
            } else {
                sContext.startService(intent);
            }
        } catch (RuntimeException e) {
            // 后台启动受限时只记录
            Log.w("--TAG--", "startService: " + e.getMessage());
        }
    }
}
