/*
 * Draws five star paths in a row and lets touch set the rating. A fixed default star size and gap
 * in dp are used for measuring. onSizeChanged then shrinks the stars to fit the real width and
 * height, keeps the gap in proportion and rebuilds the path. onDraw paints each star grey and
 * clips an amber fill by the rating. Touches map an x position to a rating rounded up to the step,
 * and the listener is told only when the rating changes.
 */
package driver.bd.cn.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五角星评分条：用 Path 画 5 颗星，可点击或滑动打分，步长为半颗或整颗。
 */
public class RatingBar extends View {

    public enum StepSize {
        Half, Full
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private static final int STAR_COUNT = 5;

    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private final float mDefaultStarSize;// 默认星星边长 px
    private final float mDefaultGap;// 默认星星间距 px

    private float mStarSize;
    private float mGap;
    /**
     * The rating, in the range 0 to 5. setStar can make it fractional, while touch gives multiples
     * of the step.
     */
    private float mStar;// 当前星数
    private StepSize mStepSize = StepSize.Full;
    private OnRatingChangeListener mListener;

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mDefaultStarSize = 28 * density;
        mDefaultGap = 8 * density;
        mEmptyPaint.setColor(Color.parseColor("#DDDDDD"));
        mFillPaint.setColor(Color.parseColor("#FFB300"));
    }

    public void setStar(float star) {
        // Clamps the value to 0..5 and does not notify the listener; only touch changes call it.
        float s = Math.max(0, Math.min(STAR_COUNT, star));
        if (s != mStar) {
            mStar = s;
            invalidate();
        }
    }

    public void setStepSize(StepSize stepSize) {
        // A null step falls back to full stars.
        mStepSize = stepSize == null ? StepSize.Full : stepSize;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wrap size is 5 stars of 28 dp plus 4 gaps of 8 dp, which is 172 dp wide and 28 dp
        // tall, plus padding. resolveSize lets an exact or smaller parent limit win.
        int w = (int) (STAR_COUNT * mDefaultStarSize + (STAR_COUNT - 1) * mDefaultGap) + getPaddingLeft() + getPaddingRight();
        int h = (int) mDefaultStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 星星大小按可用宽高收缩，间距与星星大小成比例
        float availW = w - getPaddingLeft() - getPaddingRight();
        float availH = h - getPaddingTop() - getPaddingBottom();
        float ratio = mDefaultGap / mDefaultStarSize;
        // The star fits whichever is smaller, the height or its share of the width. With a ratio
        // of 8/28, the row spans about 6.14 star widths, so a tall 614 px wide view gets stars of
        // about 100 px and gaps of about 29 px.
        mStarSize = Math.max(0, Math.min(availH, availW / (STAR_COUNT + (STAR_COUNT - 1) * ratio)));
        mGap = mStarSize * ratio;
        buildStarPath(mStarSize);
    }

    // 以 (size/2, size/2) 为中心的五角星
    private void buildStarPath(float size) {
        mStarPath.reset();
        float r = size / 2f;
        // Placing the inner vertices at 0.382 of the outer radius gives the regular five-pointed
        // star shape.
        float inner = r * 0.382f;
        for (int i = 0; i < 10; i++) {
            // Ten vertices 36 degrees apart, starting straight up at -90 degrees and alternating
            // between the outer and inner radius.
            double angle = Math.toRadians(-90 + i * 36);
            float radius = (i % 2 == 0) ? r : inner;
            float x = (float) (r + radius * Math.cos(angle));
            float y = (float) (r + radius * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until onSizeChanged has set a positive size.
        if (mStarSize <= 0) {
            return;
        }
        // Centres the row vertically within the padded area.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - mStarSize) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (mStarSize + mGap);
            canvas.save();
            canvas.translate(left, top);
            canvas.drawPath(mStarPath, mEmptyPaint);
            // With a rating of 2.5, stars 0 and 1 get 1, star 2 gets 0.5, and later stars get 0.
            float fill = Math.max(0, Math.min(1, mStar - i));// 这颗星填充的比例
            if (fill > 0) {
                // The clip sits inside save/restore, so it limits only this star's fill to its
                // left fraction.
                canvas.clipRect(0, 0, mStarSize * fill, mStarSize);
                canvas.drawPath(mStarPath, mFillPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch sets the rating only when the view is clickable, enabled and laid out; otherwise
        // normal View handling applies.
        if (!isClickable() || !isEnabled() || mStarSize <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                updateStar(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                updateStar(event.getX());
                // performClick keeps click listeners and accessibility clicks working even though
                // the touch is consumed here.
                performClick();
                return true;
            default:
                // Other actions, such as cancel, are consumed without changing the rating.
                return true;
        }
    }

    // 按触摸位置换算星数：整颗步长向上取整，半颗步长取到 0.5；最少半颗/一颗
    private void updateStar(float x) {
        // Gives the position in star units, shifted by half a gap so a touch in the gap before a
        // star counts toward that star. With 100 px stars, 29 px gaps and no padding, x = 180
        // gives (180 + 14.5) / 129, about 1.51.
        float pos = (x - getPaddingLeft() + mGap / 2f) / (mStarSize + mGap);
        float star;
        if (mStepSize == StepSize.Half) {
            // Rounds up to the next half, so 1.51 gives ceil(3.02) / 2 = 2.0, and 1.2 gives 1.5.
            star = (float) Math.ceil(pos * 2) / 2f;
            star = Math.max(0.5f, star);
        } else {
            star = (float) Math.ceil(pos);
            // Rounds up to a whole star, so 1.51 gives 2; a touch left of the first star still
            // gives the minimum of one.
            star = Math.max(1f, star);
        }
        star = Math.min(STAR_COUNT, star);
        // The listener fires only on a real change, so repeated move events within one step do not
        // call it again.
        if (star != mStar) {
            mStar = star;
            invalidate();
            if (mListener != null) {
                mListener.onRatingChange(mStar);
            }
        }
    }
}
