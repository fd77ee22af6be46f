/*
 * Shows an alert, but only while the activity is alive. Its positive button opens this app's
 * details page in system settings. If that page cannot be opened, it opens the general settings
 * screen instead. The negative button only closes the alert.
 */
package driver.bd.cn.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限被拒绝且不再询问时的提示：引导用户去系统设置里打开权限。
 */
public class CommonRefusedDialog {

    /**
     * @param cancelable 是否允许点返回键或外部关闭
     */
    public static void showRefusedDialog(final Activity activity, String title, String msg, boolean cancelable) {
        // A finishing activity is skipped because its window may already be going away when show()
        // runs.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 打开本应用的系统设置详情页
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        try {
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // Some devices have no handler for the app details action, so the
                            // general settings screen is tried next. If that fails too, the click
                            // does nothing.
                            try {
                                activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
                            } catch (ActivityNotFoundException ignored) {
                                // 没有设置页可打开
                            }
                        }
                    }
                })
                .show();
    }
}
