/*
 * Finishes the given activity when a dialog it is attached to is cancelled, or when any of that
 * dialog's buttons is clicked.
 */
package driver.bd.cn.zxing;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 对话框确定或取消时关闭页面
 */
public final class FinishListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    private final Activity mActivity;

    public FinishListener(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        mActivity.finish();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mActivity.finish();
    }
}
