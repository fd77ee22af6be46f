/*
 * Hosts a layout or view that the caller supplies, inside a DialogFragment whose look and
 * behaviour come from the controller that Builder fills. Builder collects width, gravity, dim
 * amount, animation and cancel flags into Params, and resolves the Activity's FragmentManager from
 * the context. show() copies Params into a new dialog's controller and adds the dialog.
 * onCreateView inflates or reuses the content and hands it to the build listener. onStart then
 * applies the window settings each time the dialog becomes visible, and dismiss() goes through
 * dismissAllowingStateLoss.
 */
package driver.bd.cn.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 通用弹框：布局由调用方给出，通过 Builder 设置宽度、位置、背景昏暗度、外部点击与返回键行为。
 */
public class HowsoDialog extends DialogFragment implements IDialog {

    private static final String TAG = "HowsoDialog";

    /**
     * Package-visible so that Builder.show() can apply its Params to it; every lifecycle method
     * below reads its settings from here.
     */
    final HowsoDialogController controller = new HowsoDialogController(this);
    private IDialog.OnBuildListener buildListener;

    public HowsoDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE with theme 0 removes the title bar and leaves the choice of theme to the
        // fragment's default for that style.
        setStyle(STYLE_NO_TITLE, 0);
        // 进程被回收后恢复时没有布局参数，直接关掉
        if (!hasContent()) {
            // Turning off showsDialog means no dialog window is created for this empty fragment
            // while it is being dismissed.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    private boolean hasContent() {
        // Content exists when either a positive layout id or a ready-made view was set, so a
        // layout id of 0 counts as none.
        return controller.getLayoutRes() > 0 || controller.getDialogView() != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!hasContent()) {
            // Returning null matches onCreate, which has already started dismissing this fragment.
            return null;
        }
        View view;
        if (controller.getLayoutRes() > 0) {
            view = inflater.inflate(controller.getLayoutRes(), container, false);
        } else {
            view = controller.getDialogView();
            // A reused view may still be attached to an earlier parent, and adding a view that
            // already has a parent throws, so it is detached first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        // 先绑定默认控件，再交给调用方处理子 View
        controller.setChildView(view);
        // The listener receives the dialog, the view and the layout id. The id is not positive
        // when the content came from a ready-made view.
        if (buildListener != null) {
            buildListener.onBuildChildView(this, view, controller.getLayoutRes());
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when showsDialog was turned off in onCreate, so the window setup is
        // skipped in that case.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        // 外部点击由 isCancelableOutside 决定；返回键由 isCancelable 决定
        dialog.setCanceledOnTouchOutside(controller.isCancelableOutside());
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                // Consuming BACK when not cancelable blocks it. Returning false otherwise, and for
                // every other key, lets the dialog's default key handling run.
                return keyCode == KeyEvent.KEYCODE_BACK && !controller.isCancelable();
            }
        });
        Window window = dialog.getWindow();
        // A transparent background and zero decor padding let the custom layout define the visible
        // edges of the dialog.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // A width or height of 0 or less falls back to WRAP_CONTENT. For example,
        // setScreenWidthP(0.5f) on a 1080-pixel-wide screen gives 540.
        lp.width = controller.getDialogWidth() > 0 ? controller.getDialogWidth() : WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = controller.getDialogHeight() > 0 ? controller.getDialogHeight() : WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = controller.getGravity();
        lp.dimAmount = controller.getDimAmount();
        // FLAG_DIM_BEHIND must be set for dimAmount to have any effect.
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        if (controller.getAnimRes() > 0) {
            lp.windowAnimations = controller.getAnimRes();
        }
        window.setAttributes(lp);
    }

    /** 网络回调里也会关闭弹框，此时 Activity 可能已保存状态，所以允许丢失状态 */
    @Override
    public void dismiss() {
        // A fragment that is not attached has no manager, and the call is then ignored.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // 通知队列显示下一个弹框
        HowsoDialogsManager.getInstance().over();
    }

    public static class Builder {

        /**
         * Settings collect here until show(). Each call to show() creates a new dialog from the
         * same Params.
         */
        private final HowsoDialogController.Params params = new HowsoDialogController.Params();
        private IDialog.OnBuildListener buildListener;

        public Builder(Context context) {
            params.context = context;
            // The context may be wrapped, for example by a ContextThemeWrapper, so the Activity is
            // searched for. Without one, show() throws.
            Activity activity = findActivity(context);
            if (activity != null) {
                params.fragmentManager = activity.getFragmentManager();
            }
        }

        private static Activity findActivity(Context context) {
            // Unwraps ContextWrapper layers until an Activity is found. An Application or any
            // other non-Activity base ends the loop with null.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }

        /** 弹框布局 */
        public Builder setDialogView(int layoutRes) {
            params.layoutRes = layoutRes;
            return this;
        }

        /** 宽度占屏幕宽度的比例 */
        public Builder setScreenWidthP(float percentage) {
            // The width is fixed in pixels at call time and the product is truncated toward zero,
            // so it does not follow later screen changes.
            params.dialogWidth = (int) (ScreenUtil.getScreenWidth(params.context) * percentage);
            return this;
        }

        public Builder setGravity(int gravity) {
            params.gravity = gravity;
            return this;
        }

        /** 背景昏暗度 0~1 */
        public Builder setWindowBackgroundP(float dimAmount) {
            params.dimAmount = dimAmount;
            return this;
        }

        /** 弹框生成后回调，可在其中找子 View、设置点击事件 */
        public Builder setBuildChildListener(IDialog.OnBuildListener listener) {
            this.buildListener = listener;
            return this;
        }

        /** 点击外部区域是否关闭 */
        public Builder setCancelableOutSide(boolean cancelableOutside) {
            params.isCancelableOutside = cancelableOutside;
            return this;
        }

        /** 返回键是否关闭 */
        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        /** 窗口动画，0 为不要动画 */
        public Builder setAnimStyle(int animStyle) {
            params.animRes = animStyle;
            return this;
        }

        public HowsoDialog show() {
            if (params.fragmentManager == null) {
                throw new IllegalStateException("HowsoDialog needs an Activity context");
            }
            HowsoDialog dialog = new HowsoDialog();
            params.apply(dialog.controller);
            dialog.buildListener = buildListener;
            FragmentManager fm = params.fragmentManager;
            try {
                // dialog.show() throws IllegalStateException once the Activity has saved its
                // state. The fallback commits the same add, under the same tag, with state loss
                // allowed.
                dialog.show(fm, TAG);
            } catch (IllegalStateException e) {
                // Activity 已保存状态时仍然显示
                fm.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
            }
            // The fragment transaction is committed asynchronously, so the returned dialog may not
            // have its view created yet.
            return dialog;
        }
    }
}
