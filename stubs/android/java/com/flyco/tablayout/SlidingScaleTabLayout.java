// Replacement for SlidingScaleTabLayout (a FlycoTabLayout fork), written from the app's callers.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Equal-width title tabs with an indicator under the current one; the current tab's title is
 * larger and bold. A click only reports the tab (onTabSelect, or onTabReselect for the current
 * one); the current tab is set by onPageScrolled, as when driven by a pager.
 */
public class SlidingScaleTabLayout extends LinearLayout {
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mIndicator = new RectF();
    private OnTabSelectListener mListener;
    private int mCurrentTab;
    private float mOffset;

    public SlidingScaleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        // Colours, title sizes and indicator size are fixed in code here, and the XML attributes
        // only reach the LinearLayout constructor; the library reads its own styling attributes
        // for these.
        mIndicatorPaint.setColor(Color.parseColor("#4C84DE"));
    }

    public void setTitle(String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener == null) {
                        return;
                    }
                    if (position == mCurrentTab) {
                        mListener.onTabReselect(position);
                    } else {
                        mListener.onTabSelect(position);
                    }
                }
            });
            // Each tab takes an equal share of the width and the row never scrolls, unlike the
            // library's tab layout, which scrolls horizontally.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /** Makes position the current tab; the indicator sits positionOffset of the way to the next tab. */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentTab = position;
        mOffset = positionOffset;
        updateTabs();
        invalidate();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == mCurrentTab;
            tab.setTextSize(selected ? 18 : 15);
            tab.setTextColor(Color.parseColor(selected ? "#333333" : "#999999"));
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mCurrentTab < 0 || mCurrentTab >= getChildCount()) {
            return;
        }
        View tab = getChildAt(mCurrentTab);
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        if (mOffset > 0 && mCurrentTab + 1 < getChildCount()) {
            View next = getChildAt(mCurrentTab + 1);
            center += ((next.getLeft() + next.getRight()) / 2f - center) * mOffset;
        }
        float density = getResources().getDisplayMetrics().density;
        float halfWidth = 10 * density;
        mIndicator.set(center - halfWidth, getHeight() - 5 * density, center + halfWidth, getHeight() - 2 * density);
        canvas.drawRoundRect(mIndicator, 2 * density, 2 * density, mIndicatorPaint);
    }
}
