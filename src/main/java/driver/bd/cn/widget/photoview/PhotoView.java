/*
 * An ImageView that hands touch handling to a PhotoViewAttacher created in its constructor, and
 * exposes only the attacher's tap listener.
 */
package driver.bd.cn.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 大图预览用的 ImageView，单击图片时回调 OnPhotoTapListener。
 */
public class PhotoView extends ImageView {

    private final PhotoViewAttacher mAttacher;

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The attacher installs itself as this view's touch listener, so setting another
        // OnTouchListener later replaces it.
        mAttacher = new PhotoViewAttacher(this);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        mAttacher.setOnPhotoTapListener(listener);
    }
}
