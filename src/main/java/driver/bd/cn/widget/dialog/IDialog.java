/*
 * Gives dialog callbacks a context and a way to dismiss, and defines listener types that receive
 * the dialog itself.
 */
package driver.bd.cn.widget.dialog;

import android.content.Context;
import android.view.View;

public interface IDialog {

    Context getContext();

    void dismiss();

    interface OnBuildListener {
        void onBuildChildView(IDialog dialog, View view, int layoutRes);
    }

    interface OnDismissListener {
        void onDismiss(IDialog dialog);
    }

    interface OnClickListener {
        void onClick(IDialog dialog);
    }
}
