// Replacement for Android-PickerView 4.x's TimePickerView, written from the app's callers.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Year, month, day, hour, minute and second wheels, each shown or hidden by the type array; hidden
 * fields keep the starting date's values. Confirm reports the wheels' date.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[][] RANGES = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};

    private final OnTimeSelectListener listener;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private Calendar date = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, boolean[] type,
                          String title, int textSizeSp, int textColor) {
        super(context);
        this.listener = listener;
        addTitleBar(title);
        panel.addView(wheelRow);
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        for (int i = 0; i < 6; i++) {
            wheels[i] = addWheel(LABELS[i], textColor, textSizeSp);
            wheels[i].setMinValue(RANGES[i][0]);
            wheels[i].setMaxValue(RANGES[i][1]);
            showWheel(wheels[i], type == null ? i < 3 : i < type.length && type[i]);
        }
        wheels[0].setOnValueChangedListener(dayRange);
        wheels[1].setOnValueChangedListener(dayRange);
        setDate(date);
    }

    /** Puts the wheels on this date (years outside 1900-2100 are clamped). */
    public void setDate(Calendar date) {
        if (date != null) {
            this.date = (Calendar) date.clone();
        }
        for (int i = 0; i < 6; i++) {
            int value = this.date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheels[i].setValue(Math.max(RANGES[i][0], Math.min(RANGES[i][1], value)));
        }
        updateDayRange();
    }

    private Calendar wheelDate() {
        // Cloning keeps the starting date's milliseconds and time zone. The library instead parses
        // the wheels' text at whole seconds, so its result always has zero milliseconds.
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, wheels[0].getValue());
        c.set(Calendar.MONTH, wheels[1].getValue() - 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < 6; i++) {
            c.set(FIELDS[i], wheels[i].getValue());
        }
        return c;
    }

    private void updateDayRange() {
        int day = wheels[2].getValue();
        int max = wheelDate().getActualMaximum(Calendar.DAY_OF_MONTH);
        wheels[2].setMaxValue(max);
        wheels[2].setValue(Math.min(day, max));
    }

    @Override
    public void returnData() {
        if (listener != null) {
            listener.onTimeSelect(wheelDate().getTime(), clickView);
        }
    }
}
