/*
 * Turns confirmed single taps on an ImageView into a callback that gives the tap position as
 * fractions of the displayed image. onTouch feeds events to a GestureDetector only while a
 * listener is set. The detector's confirmed tap calls dispatchTap, which maps the image bounds
 * through the view's image matrix and padding and ignores taps outside them.
 */
package driver.bd.cn.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 挂在 ImageView 上处理单击：点在图片显示区域内时，回调点击位置相对图片的比例坐标（0~1）。
 * 没有图片时按整个 View 计算。本版本不做缩放。
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    public interface OnPhotoTapListener {
        /**
         * @param view 被点击的 View
         * @param x    点击位置在图片宽度上的比例
         * @param y    点击位置在图片高度上的比例
         */
        void onPhotoTap(View view, float x, float y);
    }

    private final ImageView mImageView;
    private final GestureDetector mGestureDetector;
    /**
     * Reused on every tap; getDisplayRect overwrites it each time.
     */
    private final RectF mDisplayRect = new RectF();
    private OnPhotoTapListener mPhotoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // onDown must return true for the detector to keep reporting the later events of
                // the gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return dispatchTap(e.getX(), e.getY());
            }
        });
        imageView.setOnTouchListener(this);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    /** 图片在 View 中的显示区域，没有图片时为 View 的内容区域 */
    private RectF getDisplayRect() {
        Drawable d = mImageView.getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            mDisplayRect.set(0, 0, mImageView.getWidth(), mImageView.getHeight());
            return mDisplayRect;
        }
        // Maps the drawable's own bounds through the image matrix, then adds padding because
        // ImageView draws inside its padding. For example, a 100×50 drawable scaled by 2, with 10
        // px left and top padding, covers 10..210 by 10..110.
        mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        Matrix m = mImageView.getImageMatrix();
        if (m != null) {
            m.mapRect(mDisplayRect);
        }
        mDisplayRect.offset(mImageView.getPaddingLeft(), mImageView.getPaddingTop());
        return mDisplayRect;
    }

    private boolean dispatchTap(float x, float y) {
        if (mPhotoTapListener == null) {
            return false;
        }
        RectF rect = getDisplayRect();
        if (rect.width() <= 0 || rect.height() <= 0 || !rect.contains(x, y)) {
            return false;
        }
        // A tap at (110, 60) on that rect gives x = 100/200 = 0.5 and y = 50/100 = 0.5.
        mPhotoTapListener.onPhotoTap(mImageView, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mPhotoTapListener == null) {
            return false;
        }
        // Returning true keeps the whole gesture coming here and bypasses the view's own
        // onTouchEvent. That is why performClick is called on release, so that click listeners
        // still run.
        mGestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            v.performClick();
        }
        return true;
    }
}
