/*
 * A custom view draws a barcode-scanner viewfinder over the camera preview: a tinted mask outside
 * a centred square frame, a thin white border, four corner images and a scan-line image that
 * slides downward and wraps. The square is computed from the display size in getFramingRect and
 * inset by a fixed padding each time onDraw runs. Each onDraw advances the scan line and schedules
 * a partial redraw after ANIMATION_DELAY milliseconds, so the animation runs as a self-repeating
 * draw loop. drawViewfinder and drawResultBitmap only change the mask colour and trigger a redraw.
 */
package driver.bd.cn.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import driver.bd.cn.R;
import driver.bd.cn.util.DensityUtils;
import driver.bd.cn.zxing.CaptureActivity;

public class ViewfinderView extends View {
    /**
     * 刷新界面的时间
     */
    private static final long ANIMATION_DELAY = 10L;
    private static final int SCAN_LINE_GAP = 10;//扫描线距离扫描框上下边的间隙
    private static final int MIDDLE_LINE_PADDING = 5;//扫描线与扫描框左右的间隙
    private static final float PADDING_VALUE = 15;//扫描框向内缩进的距离

    private float density;//屏幕的密度
    private int cornerLength;//四个边角对应的宽度
    /**
     * Starts as 3 dp and is converted to pixels in the constructor, then added to slideTop on
     * every frame; at density 2.75 it becomes (int) 8.25 = 8 px.
     */
    private int speedDistance = 3;//扫描线移动的距离

    private Paint paint;
    private Bitmap resultBitmap;
    private final int maskColor;
    private final int resultColor;

    /**
     * Persists across draws so the scan line keeps its position between frames.
     */
    private int slideTop;//中间滑动线的最顶端位置

    private Context context;

    private int mPaddingValue;

    private Bitmap mLeftTopBitmap;//二维码框在界面的左上角bimap
    private Bitmap mLeftDownBitmap;//二维码框在界面的左下角bimap
    private Bitmap mRightTopBitmap;//二维码框在界面的右上角bimap
    private Bitmap mRightDownBitmap;//二维码框在界面的右下角bimap
    private Bitmap mCenterScrollBitmap; //中间滚动条bimap

    private Rect mSrcRect;//四个角落bitmap源
    private Rect mCenterSrcRect;//中间滚动条bimap源
    private Rect mCenterDstRect;//中间滚动条预备在界面显示所占区域
    private Display display;
    /**
     * False until the first onDraw, which uses it to place slideTop at the frame top just once.
     */
    boolean isFirst;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;
        //将dp转换成像素
        cornerLength = (int)(20 * density);
        speedDistance = (int)(speedDistance * density);
        paint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        mPaddingValue = DensityUtils.getInstance(context).dip2px(PADDING_VALUE);
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = manager.getDefaultDisplay();
        // The bitmaps are decoded here so that onDraw only reuses them.
        initBitmap();
    }

    public void setCammerOpenListener(CaptureActivity.OnCammerOpenListener cammerOpenListener) {

    }

    private void initBitmap() {
        mLeftTopBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.scan_bg_left_top);
        mLeftDownBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.scan_bg_left_bottom);
        mRightTopBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.scan_bg_right_top);
        mRightDownBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.scan_bg_right_bottom);
        mCenterScrollBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.scan);

        mCenterSrcRect = new Rect(0, 0, mCenterScrollBitmap.getWidth(), mCenterScrollBitmap.getHeight());
        mCenterDstRect = new Rect();

        // This source rect is sized from the left-top image and reused for all four corners.
        mSrcRect = new Rect(0, 0, mLeftTopBitmap.getWidth(), mLeftTopBitmap.getHeight());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The cast requires the view to be hosted by a CaptureActivity; any other Context throws
        // ClassCastException.
        CaptureActivity activity = (CaptureActivity)context;
        Rect newFrame = getFramingRect();
        // Insets the square by mPaddingValue on every side; for example, at density 3 the 45 px
        // inset turns (135,555,945,1365) into (180,600,900,1320).
        Rect frame = new Rect(newFrame.left + mPaddingValue, newFrame.top + mPaddingValue, newFrame.right - mPaddingValue,
                newFrame.bottom - mPaddingValue);
        if (!isFirst) {
            isFirst = true;
            slideTop = frame.top + SCAN_LINE_GAP;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // 绘制扫描框周围的背景，依次为上>左>右>下
        int cornerOutset = (int)(4 * 2 * density);
        int lineWidth = (int)(1 * density);
        // Only whether a result bitmap is set matters here; it switches the mask to resultColor.
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        // A separate local Paint shadows the field, so the mask paint keeps its colour for the
        // next frame.
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.white_color));
        // Each white bar sits just outside the frame edge, lineWidth pixels thick.
        canvas.drawRect(frame.left, frame.top - lineWidth, frame.right, frame.top, paint);
        canvas.drawRect(frame.left - lineWidth, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, frame.right + lineWidth, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom, frame.right, frame.bottom + lineWidth, paint);


        // 分别绘制四个角的bitmap
        Rect leftTopDstRect = new Rect(frame.left - cornerOutset, frame.top - cornerOutset, frame.left + cornerLength,
                frame.top + cornerLength);
        // Corner images extend cornerOutset (8 dp) outside the frame and cornerLength (20 dp)
        // inside it.
        canvas.drawBitmap(mLeftTopBitmap, mSrcRect, leftTopDstRect, new Paint());

        Rect leftDownDstRect = new Rect(frame.left - cornerOutset, frame.bottom - cornerLength, frame.left + cornerLength,
                frame.bottom + cornerOutset);
        canvas.drawBitmap(mLeftDownBitmap, mSrcRect, leftDownDstRect, new Paint());

        Rect RightUpDstRect = new Rect(frame.right - cornerLength, frame.top - cornerOutset, frame.right + cornerOutset,
                frame.top + cornerLength);
        canvas.drawBitmap(mRightTopBitmap, mSrcRect, RightUpDstRect, new Paint());

        Rect RightDownDstRect = new Rect(frame.right - cornerLength, frame.bottom - cornerLength, frame.right + cornerOutset,
                frame.bottom + cornerOutset);
        canvas.drawBitmap(mRightDownBitmap, mSrcRect, RightDownDstRect, new Paint());

        // 绘制扫描线
        slideTop += speedDistance;
        // Wraps the line back to the top once it reaches SCAN_LINE_GAP above the bottom; with a
        // 720 px frame and 6 px steps, this takes about 117 frames.
        if (slideTop >= frame.bottom - SCAN_LINE_GAP) {
            slideTop = frame.top + SCAN_LINE_GAP;
        }
        // The line spans the frame width minus MIDDLE_LINE_PADDING on each side and uses the
        // bitmap's own height.
        mCenterDstRect.set(frame.left + MIDDLE_LINE_PADDING, slideTop, frame.right - MIDDLE_LINE_PADDING, slideTop
                + mCenterScrollBitmap.getHeight());
        // 只在界面处于onResume状态时绘制扫描线
        if (activity != null) {
            // The slide position still advances while the activity is not in "onResume"; only
            // drawing the line is skipped.
            if ("onResume".equals(activity.statusActivity)) {
                canvas.drawBitmap(mCenterScrollBitmap, mCenterSrcRect, mCenterDstRect, new Paint());
            }
        }

        // Redraws only the band the scan line moves through, which keeps the loop running without
        // repainting the mask and corners.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top + SCAN_LINE_GAP, frame.right, frame.bottom
                - SCAN_LINE_GAP);
    }

    /**
     * Returns a square three quarters the size of the display's shorter side, centred on the
     * display; for 1080x1920 this gives 810 px at (135,555).
     */
    public Rect getFramingRect() {
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        int width = Math.min(screenWidth, screenHeight);

        width = (width * 3) / 4;
        int height = width;

        int leftOffset = (screenWidth - width) / 2;
        int topOffset = (screenHeight - height) / 2;
        return new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
    }

    /**
     * Clearing the result returns the mask to maskColor on the next draw.
     */
    public void drawViewfinder() {
        resultBitmap = null;
        invalidate();
    }

    /**
     * Stores the barcode so the next draw uses resultColor for the mask.
     */
    public void drawResultBitmap(Bitmap barcode) {
        resultBitmap = barcode;
        invalidate();
    }

    /**
     * Recycles and nulls the four corner images; onDraw draws these fields, so call this only once
     * the view will not draw again.
     */
    public void releaseBitmap() {
        if (mLeftTopBitmap != null) {
            mLeftTopBitmap.recycle();
            mLeftTopBitmap = null;
        }
        if (mLeftDownBitmap != null) {
            mLeftDownBitmap.recycle();
            mLeftDownBitmap = null;
        }
        if (mRightTopBitmap != null) {
            mRightTopBitmap.recycle();
            mRightTopBitmap = null;
        }
        if (mRightDownBitmap != null) {
            mRightDownBitmap.recycle();
            mRightDownBitmap = null;
        }
    }
}
