// Replacement for Android-PickerView 4.x's OptionsPickerView, written from the app's callers.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Up to three linked wheels of items shown by toString(): level 2 shows options2.get(option1),
 * level 3 options3.get(option1).get(option2); a level without items is hidden. Not generic, and
 * setPicker returns this, as the app's caller chains and assigns it.
 */
public class OptionsPickerView extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final int[] selected = new int[3];
    private List<?> items1;
    private List<?> items2;
    private List<?> items3;

    /**
     * With a layoutRes, that layout replaces the default bar and is handed to customListener; the
     * wheels go into its ViewGroup with id "optionspicker" if it has one, else below it.
     */
    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int layoutRes,
                             CustomListener customListener, String[] labels, int bgColor, int textColor) {
        super(context);
        this.listener = listener;
        wheelRow.setBackgroundColor(bgColor);
        for (int i = 0; i < 3; i++) {
            final int level = i;
            wheels[i] = addWheel(labels == null || labels.length <= i ? null : labels[i], textColor, 18);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    selected[level] = newVal;
                    fill(level + 1);
                }
            });
        }
        if (layoutRes == 0) {
            addTitleBar(title);
            panel.addView(wheelRow);
        } else {
            View custom = LayoutInflater.from(context).inflate(layoutRes, panel, false);
            panel.addView(custom);
            int hostId = context.getResources().getIdentifier("optionspicker", "id", context.getPackageName());
            View host = hostId == 0 ? null : custom.findViewById(hostId);
            if (host instanceof ViewGroup) {
                ((ViewGroup) host).addView(wheelRow);
            } else {
                panel.addView(wheelRow);
            }
            if (customListener != null) {
                customListener.customLayout(custom);
            }
        }
        fill(0);
    }

    /** Sets the items of the three levels (options2 and options3 may be null). */
    public OptionsPickerView setPicker(List options1, List options2, List options3) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
        fill(0);
        return this;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        fill(0);
    }

    private static List<?> at(List<?> lists, int index) {
        return lists != null && index >= 0 && index < lists.size() && lists.get(index) instanceof List
                ? (List<?>) lists.get(index) : null;
    }

    private void fill(int from) {
        for (int level = from; level < 3; level++) {
            List<?> list = level == 0 ? items1 : level == 1 ? at(items2, selected[0])
                    : at(at(items3, selected[0]), selected[1]);
            int size = list == null ? 0 : list.size();
            String[] names = new String[Math.max(1, size)];
            names[0] = "";
            for (int i = 0; i < size; i++) {
                names[i] = String.valueOf(list.get(i));
            }
            if (size > 0) {
                selected[level] = Math.max(0, Math.min(selected[level], size - 1));
            }
            NumberPicker wheel = wheels[level];
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(names.length - 1);
            wheel.setDisplayedValues(names);
            wheel.setValue(size > 0 ? selected[level] : 0);
            showWheel(wheel, size > 0 || level == 0);
        }
    }

    /** Reports the wheels' indices (0 for a hidden level); does nothing when there are no items. */
    @Override
    public void returnData() {
        if (listener == null || items1 == null || items1.isEmpty()) {
            return;
        }
        listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), clickView);
    }
}
