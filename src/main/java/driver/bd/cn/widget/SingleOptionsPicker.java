/*
 * Wraps the pickerview library's options picker and time picker in one class with three
 * constructors. One constructor preselects a row of a flat list by matching each item's toString()
 * against a given string. One takes preset indices for up to three linked levels. One builds a
 * date/time picker. Each constructor builds its picker at once, so the options constructors leave
 * pvCustomTime null and the time constructor leaves pvOptions null, which makes the other kind of
 * show call do nothing. The static helpers read a TextView's current text, open a picker on it
 * and, except for the variant that takes a caller's listener, write the choice back into the
 * TextView.
 */
package driver.bd.cn.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import driver.bd.cn.R;
import driver.bd.cn.entity.dto.CarInfomationInfo;
import driver.bd.cn.util.DateUtil;
import driver.bd.cn.util.StringUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SingleOptionsPicker<T> {

    /**
     * Receives the chosen indices from the options picker; when null, a confirmed choice is simply
     * dropped.
     */
    private OnPickerOptionsClickListener listener;

    private OptionsPickerView pvOptions;
    private Activity activity;

    private TimePickerView pvCustomTime;
    private Calendar mSelectTime;
    private OnTimeSelectListener mTimeSelectListener;
    /**
     * Passed unchanged to TimePickerBuilder.setType to choose which date and time columns appear.
     */
    private boolean[] timeType;

    private String mTitleName;

    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    /**
     * Preselected wheel index for each level; stays 0 when the first constructor finds no matching
     * item.
     */
    private int options1;
    private int options2;
    private int options3;

    /**
     * select must be non-null because it is the receiver of equals. The match compares against
     * toString(), so with items [A, B, C] and select "B" options1 becomes 1. options2Items and
     * options3Items stay null, so only one column is filled.
     */
    public SingleOptionsPicker(Activity activity, String select, String name, List<T> options1Items, OnPickerOptionsClickListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.options1Items = options1Items;

        // The loop stops at the first match, so duplicate labels always select the earliest one.
        boolean isContinue = true;
        for (int i = 0; i < options1Items.size() && isContinue; i++) {
            if (select.equals(options1Items.get(i).toString())) {
                this.options1 = i;
                isContinue = false;
            }
        }
        // The title must be stored before initOptionsPicker, whose custom layout puts mTitleName
        // into tv_unit.
        this.mTitleName = name;
        initOptionsPicker();
    }

    /**
     * This constructor never sets mTitleName, so tv_unit receives no title text.
     */
    public SingleOptionsPicker(Activity activity, int options1, int options2, int options3, List<T> options1Items,
                               List<List<T>> options2Items,
                               List<List<List<T>>> options3Items, OnPickerOptionsClickListener listener) {
        this.activity = activity;
        //设置监听
        this.listener = listener;
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        initOptionsPicker();
    }


    /**
     * mSelectTime is the date the wheels start on.
     */
    public SingleOptionsPicker(Activity activity, String mTitleName, Calendar mSelectTime, boolean[] timeType, OnTimeSelectListener mTimeSelectListener) {
        this.activity = activity;
        this.mTitleName = mTitleName;
        this.timeType = timeType;
        this.mTimeSelectListener = mTimeSelectListener;
        this.mSelectTime = mSelectTime;

        initTimePickerBuilder();
    }


    /**
     * The current text is parsed with DATE_LONG5, but the chosen date is written back with
     * DATE_LONG4. Blank text leaves the calendar at the current time.
     */
    public static void openTimeOptionsPicker(Activity activity, String title, boolean[] type, final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        String select = textView.getText().toString();
        if (!StringUtil.isBlank(select)) {
            Date selectDate = DateUtil.parseStringDate(DateUtil.DATE_LONG5, select);
            calendar.setTime(selectDate);
        }

        SingleOptionsPicker singleOptionsPicker = new SingleOptionsPicker<>(activity, title, calendar, type, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                textView.setText(DateUtil.dateToString(DateUtil.DATE_LONG4, date));
            }
        });
        singleOptionsPicker.showTime();
    }

    /**
     * The preselection compares each item's toString() with the TextView text, while the
     * write-back uses getName(), so the old value is found again only when those two strings
     * agree.
     */
    public static void openOptionsPicker(Activity activity, final List<CarInfomationInfo.CarDesInfo> list, String title, final TextView textView) {
        String select = textView.getText().toString();
        final SingleOptionsPicker singleOptionsPicker = new SingleOptionsPicker<>(activity, select, title, list, new OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                textView.setText(list.get(options1).getName());
            }
        });
        singleOptionsPicker.show();
    }

    /**
     * The TextView is only read here for the preselection. The caller's listener alone decides
     * what happens with the choice.
     */
    public static void openOptionsPicker(Activity activity, final List<CarInfomationInfo.CarDesInfo> list, String title, final TextView textView, OnPickerOptionsClickListener onPickerOptionsClickListener) {
        String select = textView.getText().toString();
        SingleOptionsPicker singleOptionsPicker = new SingleOptionsPicker<>(activity, select, title, list, onPickerOptionsClickListener);
        singleOptionsPicker.show();
    }

    private TimePickerView initTimePickerBuilder() {
        // The picker is stored in pvCustomTime so that showTime and dismissTime can reach it.
        pvCustomTime = new TimePickerBuilder(activity, mTimeSelectListener)
                .setDate(mSelectTime)
                .setContentTextSize(18)
                .setType(timeType)
                .setTitleText(mTitleName)
                .setLineSpacingMultiplier(2.0f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(activity.getResources().getColor(R.color.color_999999))
                .build();

        return pvCustomTime;
    }

    /**
     * 创建选项选择器
     */
    private OptionsPickerView initOptionsPicker() {
        pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (listener != null) {
                    // option2 and options3 carry the positions of the second and third levels,
                    // which are 0 when those lists are null.
                    listener.onOptionsSelect(options1, option2, options3, v);
                }
            }
        }).setDividerColor(Color.parseColor("#BBBBBB"))
                .setBgColor(Color.parseColor("#F5F5F5"))
                .setLineSpacingMultiplier(1.8f)
                .setTextColorCenter(Color.parseColor("#333333"))
                .isCenterLabel(true)
                .setLabels("", "", "")
                .setTitleText("文字")
                .setSelectOptions(options1, options2, options3)
                .setLayoutRes(R.layout.item_picker_options, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        TextView tvUnit = v.findViewById(R.id.tv_unit);
                        tvUnit.setText(mTitleName);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires the OnOptionsSelectListener above with the
                                // current wheel positions. It runs before dismiss so the choice is
                                // delivered before the picker closes.
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });
                    }
                }).build()
                .setPicker(options1Items, options2Items, options3Items);

        return pvOptions;
    }


    public void show() {
        // The isShowing guard makes repeated calls harmless, and the null check covers instances
        // built for the time picker.
        if (pvOptions != null && !pvOptions.isShowing()) {
            pvOptions.show();
        }
    }

    public void dismiss() {
        if (pvOptions != null && pvOptions.isShowing()) {
            pvOptions.dismiss();
        }
    }

    public void showTime() {
        // pvCustomTime is null for instances built with the options constructors, so this does
        // nothing for them.
        if (pvCustomTime != null && !pvCustomTime.isShowing()) {
            pvCustomTime.show();
        }
    }

    public void dismissTime() {
        if (pvCustomTime != null && pvCustomTime.isShowing()) {
            pvCustomTime.dismiss();
        }
    }


    /**
     * Receives the selected index of each level and the view passed on by the library.
     */
    public interface OnPickerOptionsClickListener {

        void onOptionsSelect(int options1, int option2, int options3, View v);
    }
}
