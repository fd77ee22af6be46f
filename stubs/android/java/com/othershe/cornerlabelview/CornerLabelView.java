// Replacement for CornerLabelView (com.othershe.cornerlabelview), written from the app's callers.
package com.othershe.cornerlabelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ribbon across the top-right corner of a square: a band from the top edge to the right edge,
 * filled with the background colour, with the text written along it in white.
 */
public class CornerLabelView extends View {
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private String mText = "";

    /**
     * attrs reach only View. The library's XML attributes for corner, colours and text are not
     * read, so the label is always top-right.
     */
    public CornerLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBgPaint.setColor(Color.parseColor("#4C84DE"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);
    }

    /** Takes a colour resource id, not a colour. */
    public CornerLabelView setBgColorId(int colorResId) {
        mBgPaint.setColor(getContext().getColor(colorResId));
        invalidate();
        return this;
    }

    public CornerLabelView setText(String text) {
        mText = text == null ? "" : text;
        invalidate();
        return this;
    }

    public String getText() {
        return mText;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (50 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float s = Math.min(getWidth(), getHeight());
        float x0 = getWidth() - s;
        float near = s * 0.3f;
        float far = s * 0.7f;
        // The band lies between two lines parallel to the corner's diagonal.
        mPath.reset();
        mPath.moveTo(x0 + near, 0);
        mPath.lineTo(x0 + far, 0);
        mPath.lineTo(x0 + s, s - far);
        mPath.lineTo(x0 + s, s - near);
        mPath.close();
        canvas.drawPath(mPath, mBgPaint);
        float middle = (near + far) / 2;
        float cx = x0 + (middle + s) / 2;
        float cy = (s - middle) / 2;
        mTextPaint.setTextSize((far - near) / (float) Math.sqrt(2) * 0.6f);
        canvas.save();
        canvas.rotate(45, cx, cy);
        canvas.drawText(mText, cx, cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
        canvas.restore();
    }
}
