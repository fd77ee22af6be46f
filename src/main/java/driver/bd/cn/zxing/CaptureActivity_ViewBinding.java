/*
 * Binds CaptureActivity's viewfinder and preview surface fields from a view tree, and clears them
 * on unbind.
 */
package driver.bd.cn.zxing;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.bd.cn.R;
import driver.bd.cn.zxing.view.ViewfinderView;

public class CaptureActivity_ViewBinding implements Unbinder {
    private CaptureActivity target;

    /**
     * Uses the activity window's decor view as the root for the view lookups.
     */
    public CaptureActivity_ViewBinding(CaptureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CaptureActivity_ViewBinding(CaptureActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if either id is missing or has another type.
        target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'viewfinderView'", ViewfinderView.class);
        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'surfaceView'", SurfaceView.class);
    }

    @Override
    public void unbind() {
        CaptureActivity target = this.target;
        // A second unbind throws, because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewfinderView = null;
        target.surfaceView = null;

    }
}
