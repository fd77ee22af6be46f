// Replacement for Android-PickerView 4.x's picker base, written from the app's callers.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * A bottom panel in a dialog: a bar (or the app's own layout) above a row of NumberPicker wheels.
 */
public abstract class BasePickerView {
    protected final Context context;
    protected final LinearLayout panel;
    protected final LinearLayout wheelRow;
    protected View clickView;
    private Dialog dialog;

    protected BasePickerView(Context context) {
        this.context = context;
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        wheelRow = new LinearLayout(context);
        wheelRow.setGravity(Gravity.CENTER);
    }

    /** Adds the default bar: 取消 (dismiss), the title, 确定 (returnData then dismiss). */
    protected void addTitleBar(String title) {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text("取消", 0xFF057DFF);
        TextView titleView = text(title == null ? "" : title, Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        final TextView confirm = text("确定", 0xFF057DFF);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickView = v;
                returnData();
                dismiss();
            }
        });
        panel.addView(bar);
    }

    private TextView text(String value, int color) {
        TextView view = new TextView(context);
        int pad = dp(12);
        view.setPadding(pad, pad, pad, pad);
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(16);
        return view;
    }

    /** Adds a wheel, followed by its label when there is one, taking an equal share of the row. */
    protected NumberPicker addWheel(String label, int textColor, int textSizeSp) {
        LinearLayout cell = new LinearLayout(context);
        cell.setGravity(Gravity.CENTER);
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setTextColor(textColor);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                context.getResources().getDisplayMetrics()));
        cell.addView(wheel);
        if (label != null && label.length() > 0) {
            TextView labelView = new TextView(context);
            labelView.setText(label);
            labelView.setTextColor(textColor);
            cell.addView(labelView);
        }
        wheelRow.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    protected static void showWheel(NumberPicker wheel, boolean visible) {
        ((View) wheel.getParent()).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    /** Reports the wheels' current selection to the select listener. */
    public abstract void returnData();

    /**
     * The panel always opens as a bottom Dialog here. The library by default attaches it to the
     * activity's content view with a slide-in animation, and uses a dialog only when set to.
     */
    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(panel);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * The panel closes at once here; the library, when not in dialog mode, plays an exit animation
     * before removing the panel.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
