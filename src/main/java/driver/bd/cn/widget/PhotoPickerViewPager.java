/*
 * A ViewPager for image preview that treats an IllegalArgumentException from the base touch
 * handling as an unhandled event, instead of letting it crash.
 */
package driver.bd.cn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 图片预览用的 ViewPager：多指触摸时 ViewPager 偶发 pointerIndex out of range，吞掉该异常。
 */
public class PhotoPickerViewPager extends ViewPager {

    public PhotoPickerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false means this one event is not intercepted and goes on to the children.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The failing event is reported as not consumed.
            return false;
        }
    }
}
