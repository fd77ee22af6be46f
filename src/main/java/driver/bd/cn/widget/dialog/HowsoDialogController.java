/*
 * Keeps a dialog's display settings and its button texts and listeners, which Params.apply copies
 * in, and binds them to the dialog's view when setChildView is called. dealDefaultDialog looks up
 * optional views by id (btn_ok, btn_cancel, dialog_title, dialog_content) and fills only those
 * that exist and are asked for. Both buttons are routed through one shared handler, which forwards
 * the dialog to the matching IDialog listener. The dialog is held through a WeakReference, so each
 * use first checks that it is still reachable.
 */
package driver.bd.cn.widget.dialog;

import android.app.FragmentManager;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import driver.bd.cn.R;

import java.lang.ref.WeakReference;

public class HowsoDialogController {

    /**
     * Held weakly. Every access checks get() for null and then skips the step or the click.
     */
    private WeakReference<IDialog> mDialog;

    /**
     * Assigned in dealDefaultDialog; mButtonHandler compares the clicked view against these two
     * fields to pick a listener.
     */
    private Button btn_ok;
    private Button btn_cancel;

    private IDialog.OnClickListener mPositiveButtonListener;
    private IDialog.OnClickListener mNegativeButtonListener;

    private int layoutRes;// 布局layout
    private int animRes;// 动画Res
    /**
     * Params.apply overwrites this default in every case, so the value actually used is the Params
     * value, 0.4 unless it was changed.
     */
    private float dimAmount = 0.2f;//背景昏暗度
    private int gravity = Gravity.CENTER;
    private View dialogView;// 弹框view
    private boolean isCancelableOutside = true;// 点击外部区域是否消失
    private boolean cancelable = false;// 点击返回键是否消失
    /**
     * Stays 0 unless Params carried a positive width, because apply copies only positive sizes.
     */
    private int dialogWidth;// 弹框宽
    private int dialogHeight;// 弹框高

    private String titleStr;
    private String contentStr;
    private String positiveStr;
    private String negativeStr;
    private boolean showBtnLeft;
    private boolean showBtnRight;

    HowsoDialogController(IDialog dialog) {
        mDialog = new WeakReference<>(dialog);
    }

    int getAnimRes() {
        return animRes;
    }

    int getLayoutRes() {
        return layoutRes;
    }

    void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    int getDialogWidth() {
        return dialogWidth;
    }

    int getDialogHeight() {
        return dialogHeight;
    }

    float getDimAmount() {
        return dimAmount;
    }

    public int getGravity() {
        return gravity;
    }

    boolean isCancelableOutside() {
        return isCancelableOutside;
    }

    boolean isCancelable() {
        return cancelable;
    }

    public void setDialogView(View dialogView) {
        this.dialogView = dialogView;
    }

    View getDialogView() {
        return dialogView;
    }

    /**
     * Must run after Params.apply, because it feeds the copied title, content, texts and listeners
     * into dealDefaultDialog, which stores the listeners back unchanged.
     */
    public void setChildView(View view) {
        this.setDialogView(view);
        this.dealDefaultDialog(this.mPositiveButtonListener, this.mNegativeButtonListener, this.titleStr, this.contentStr, this.showBtnLeft, this.negativeStr, this.showBtnRight, this.positiveStr);
    }

    /**
     * 设置默认的确定取消弹框参数
     *
     * @param positiveBtnListener 确定按钮监听
     * @param negativeBtnListener 取消按钮监听
     * @param title               标题
     * @param content             内容
     * @param showBtnLeft         是否显示左部按钮
     * @param negativeBtn         左部按钮
     * @param showBtnRight        是否显示右部按钮
     * @param positiveBtn         右部按钮
     */
    private void dealDefaultDialog(IDialog.OnClickListener positiveBtnListener, IDialog.OnClickListener negativeBtnListener, final String title,
                                   String content, boolean showBtnLeft, String negativeBtn, boolean showBtnRight, String positiveBtn) {
        // Without a view nothing is bound, so neither button gets a click handler.
        if (dialogView == null) {
            return;
        }
        this.mNegativeButtonListener = negativeBtnListener;

        this.mPositiveButtonListener = positiveBtnListener;
        btn_ok = dialogView.findViewById(R.id.btn_ok);
        btn_cancel = dialogView.findViewById(R.id.btn_cancel);
        // With both flags true both buttons are shown. With only showBtnRight, only OK is shown;
        // with only showBtnLeft, only Cancel. With neither flag, no button is touched and each
        // keeps the visibility its layout gives it. Empty texts fall back to 确定 and 取消, and all
        // texts go through Html.fromHtml.
        if (showBtnRight && showBtnLeft) {
            if (null != btn_ok) {
                btn_ok.setVisibility(View.VISIBLE);
                btn_ok.setText(Html.fromHtml(TextUtils.isEmpty(positiveBtn) ? "确定" : positiveBtn));
                btn_ok.setOnClickListener(mButtonHandler);
            }

            if (null != btn_cancel) {
                btn_cancel.setVisibility(View.VISIBLE);
                btn_cancel.setText(Html.fromHtml(TextUtils.isEmpty(negativeBtn) ? "取消" : negativeBtn));
                btn_cancel.setOnClickListener(mButtonHandler);
            }
        } else if (showBtnRight) {
            if (null != btn_ok) {
                btn_ok.setVisibility(View.VISIBLE);
                btn_ok.setText(Html.fromHtml(TextUtils.isEmpty(positiveBtn) ? "确定" : positiveBtn));
                btn_ok.setOnClickListener(mButtonHandler);
            }
        } else if (showBtnLeft) {
            if (null != btn_cancel) {
                btn_cancel.setVisibility(View.VISIBLE);
                btn_cancel.setText(Html.fromHtml(TextUtils.isEmpty(negativeBtn) ? "取消" : negativeBtn));
                btn_cancel.setOnClickListener(mButtonHandler);
            }
        }

        TextView tv_title = dialogView.findViewById(R.id.dialog_title);
        final TextView tv_content = dialogView.findViewById(R.id.dialog_content);
        if (null != tv_title) {
            // An empty title hides the view but still fills it with the placeholder "Title".
            tv_title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            tv_title.setText(Html.fromHtml(TextUtils.isEmpty(title) ? "Title" : title));
            // A title with no content is made taller instead: a minimum height of 100dp, centred
            // text and 10px of top padding.
            if (TextUtils.isEmpty(content) && mDialog.get() != null && mDialog.get().getContext() != null) {
                tv_title.setMinHeight(ScreenUtil.dp2px(mDialog.get().getContext(), 100));
                tv_title.setGravity(Gravity.CENTER);
                tv_title.setPadding(0, 10, 0, 0);
            }
        }

        if (null != tv_content) {
            tv_content.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
            tv_content.setText(content);
            // The pre-draw listener is never removed, so it runs before every draw and returns
            // true so that drawing goes on. Content of 3 or more lines is start-aligned and
            // shorter content is centred. When there is no title, short content gets 50px of
            // vertical padding, and any content is drawn at 18sp in white.
            tv_content.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            if (tv_content.getLineCount() >= 3) {
                                tv_content.setGravity(Gravity.START);
                            } else {
                                tv_content.setGravity(Gravity.CENTER_HORIZONTAL);
                                if (TextUtils.isEmpty(title)) {
                                    tv_content.setPadding(0, 50, 0, 50);
                                }
                            }
                            if (TextUtils.isEmpty(title)) {
                                tv_content.setTextSize(18);
                                if (mDialog.get() != null && mDialog.get().getContext() != null && mDialog.get().getContext().getResources() != null) {
                                    tv_content.setTextColor(mDialog.get().getContext().getResources().getColor(R.color.white));
                                }
                            }
                            return true;
                        }
                    });
        }

    }

    /**
     * One handler serves both buttons and never dismisses the dialog itself; closing it is left to
     * the listeners.
     */
    private final View.OnClickListener mButtonHandler = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == btn_cancel) {
                if (mDialog.get() == null) {
                    return;
                }
                if (mNegativeButtonListener != null) {
                    mNegativeButtonListener.onClick(mDialog.get());
                }
            } else if (v == btn_ok) {
                if (mDialog.get() == null) {
                    return;
                }
                if (mPositiveButtonListener != null) {
                    mPositiveButtonListener.onClick(mDialog.get());
                }
            }
        }
    };

    /**
     * Builder-side settings copied into a controller by apply. Its defaults differ from the
     * controller's: dimAmount 0.4 and animRes translate_style.
     */
    public static class Params {
        Context context;
        FragmentManager fragmentManager;
        float dimAmount = 0.4f;
        public int gravity = Gravity.CENTER;
        boolean isCancelableOutside = true;
        boolean cancelable = false;
        int animRes = R.style.translate_style;
        int layoutRes;
        int dialogWidth;
        int dialogHeight;


        View dialogView;

        String titleStr;

        String contentStr;

        String positiveStr;

        String negativeStr;

        boolean showBtnLeft;

        boolean showBtnRight;

        IDialog.OnClickListener positiveBtnListener;

        IDialog.OnClickListener negativeBtnListener;

        /**
         * 动态添加参数
         *
         * @param controller 被设置的对象
         */
        void apply(HowsoDialogController controller) {
            controller.dimAmount = this.dimAmount;
            controller.gravity = this.gravity;
            controller.isCancelableOutside = this.isCancelableOutside;
            controller.cancelable = this.cancelable;
            controller.animRes = this.animRes;
            controller.titleStr = this.titleStr;
            controller.contentStr = this.contentStr;
            controller.positiveStr = this.positiveStr;
            controller.negativeStr = this.negativeStr;
            controller.showBtnLeft = this.showBtnLeft;
            controller.showBtnRight = this.showBtnRight;
            controller.mPositiveButtonListener = this.positiveBtnListener;
            controller.mNegativeButtonListener = this.negativeBtnListener;
            // A positive layoutRes takes precedence, and dialogView is then ignored here. With
            // layoutRes 0 and no dialogView, an IllegalArgumentException is thrown before the
            // sizes are copied.
            if (this.layoutRes > 0) {
                controller.setLayoutRes(this.layoutRes);
            } else if (this.dialogView != null) {
                controller.setDialogView(this.dialogView);
            } else {
                throw new IllegalArgumentException("Dialog View can't be null");
            }
            // Only positive sizes are copied, so 0 or a negative value leaves the controller's
            // size at its default of 0.
            if (this.dialogWidth > 0) {
                controller.dialogWidth = this.dialogWidth;
            }
            if (this.dialogHeight > 0) {
                controller.dialogHeight = this.dialogHeight;
            }
        }

    }
}
