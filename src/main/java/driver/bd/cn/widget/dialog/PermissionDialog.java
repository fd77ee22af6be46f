/*
 * Shows a permission-explanation dialog built from the dialog_permission layout, with a title,
 * body text and two buttons that share one click handler. Text set before onCreate is kept in
 * fields and applied once the views are found. Text set after that goes straight to the views.
 * Each button click reports whether the confirm button was the one pressed.
 */
package driver.bd.cn.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import driver.bd.cn.R;

/**
 * 申请权限前的说明弹框：标题、说明、"允许"与"不允许"两个按钮。
 * 点"允许"回调 confirm=true，由调用方关闭；点"不允许"回调 confirm=false 后自行关闭。
 */
public class PermissionDialog extends Dialog implements View.OnClickListener {

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    private final OnCloseListener mListener;
    private String mTitle;
    private String mContent;
    private TextView mTvTitle;
    private TextView mTvContent;

    public PermissionDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.mListener = listener;
    }

    public PermissionDialog setTitle(String title) {
        this.mTitle = title;
        // The views exist only after onCreate, so calls made earlier only store the text.
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
        return this;
    }

    public PermissionDialog setContent(String content) {
        this.mContent = content;
        if (mTvContent != null) {
            mTvContent.setText(content);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_permission);
        // Touching outside never closes the dialog; the back key keeps the Dialog default.
        setCanceledOnTouchOutside(false);
        mTvTitle = findViewById(R.id.tv_permission_title);
        mTvContent = findViewById(R.id.tv_permission_content);
        mTvTitle.setText(mTitle);
        mTvContent.setText(mContent);
        findViewById(R.id.tv_permission_confirm).setOnClickListener(this);
        findViewById(R.id.tv_permission_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than the confirm button counts as a refusal.
        boolean confirm = v.getId() == R.id.tv_permission_confirm;
        if (mListener != null) {
            mListener.onClick(this, confirm);
        }
        if (!confirm && isShowing()) {
            dismiss();
        }
    }
}
