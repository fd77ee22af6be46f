/*
 * Receives broadcasts, logs each intent's action, and then calls DaemonHolder.startService for
 * every broadcast it gets.
 */
package driver.bd.cn.alive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class DaemonReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent only skips this log line.
        if (intent != null) Log.d("--TAG--", "onReceive: " + intent.getAction());
        DaemonHolder.startService();
    }
}
