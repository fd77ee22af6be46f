// Replacement for RWidgetHelper's RImageView (com.ruffian.library.widget), written from the app's callers.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView usable from XML; the app uses only what ImageView has. */
public class RImageView extends ImageView {
    /**
     * Rounded-corner and border XML attributes are ignored here, unlike the library's RImageView,
     * which draws them.
     */
    public RImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
