/*
 * Binds DeliverTrackActivity's map view and two time labels to their fields by resource id; unbind
 * nulls them and the stored activity.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

import driver.bd.cn.R;

public class DeliverTrackActivity_ViewBinding implements Unbinder {
  private DeliverTrackActivity target;

  public DeliverTrackActivity_ViewBinding(DeliverTrackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The one-argument constructor passes the window's decor view as source; each required lookup
   * throws if its id is absent or the view has another type.
   */
  public DeliverTrackActivity_ViewBinding(DeliverTrackActivity target, View source) {
    this.target = target;

    target.mMap = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMap'", MapView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
  }

  @Override
  public void unbind() {
    DeliverTrackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMap = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
  }
}
