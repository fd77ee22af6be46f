// Replacement for Android-PickerView 4.x's OptionsPickerBuilder, written from the app's callers.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Collects an options picker's settings. build() returns the non-generic OptionsPickerView. Line
 * spacing, label centring and the divider colour have no counterpart on the platform
 * NumberPicker wheels and are accepted only.
 */
public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private int bgColor = Color.WHITE;
    private int textColorCenter = Color.parseColor("#333333");
    private String[] labels;
    private String title;
    private int option1;
    private int option2;
    private int option3;
    private int layoutRes;
    private CustomListener customListener;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        return this;
    }

    public OptionsPickerBuilder setBgColor(int color) {
        this.bgColor = color;
        return this;
    }

    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) {
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        this.textColorCenter = color;
        return this;
    }

    public OptionsPickerBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) {
        this.labels = new String[] {label1, label2, label3};
        return this;
    }

    public OptionsPickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        return this;
    }

    /** Uses the app's layout instead of the default bar; customListener wires its controls. */
    public OptionsPickerBuilder setLayoutRes(int layoutRes, CustomListener customListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        return this;
    }

    public OptionsPickerView build() {
        OptionsPickerView view = new OptionsPickerView(context, listener, title, layoutRes, customListener,
                labels, bgColor, textColorCenter);
        view.setSelectOptions(option1, option2, option3);
        return view;
    }
}
