/*
 * Assigns the MapView to RoutingActivity.mMap and sends clicks on the navigation text and the
 * location layout to onViewClicked, passing the clicked view. unbind clears the map field and
 * detaches both listeners. It does not call any of the map's own lifecycle methods.
 */
package driver.bd.cn.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

import driver.bd.cn.R;

/** Binds RoutingActivity's map view and its navigation and location buttons; unbind releases them. */
public class RoutingActivity_ViewBinding implements Unbinder {
  private RoutingActivity target;

  private View viewTvNavigation;

  private View viewRlLocation;

  public RoutingActivity_ViewBinding(RoutingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoutingActivity_ViewBinding(final RoutingActivity target, View source) {
    this.target = target;

    View view;
    // The cast fails at bind time if the map id holds a view of another type.
    target.mMap = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMap'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tv_navigation, "method 'onViewClicked'");
    viewTvNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_location is bound only for its click, so no field in the activity refers to it.
    view = Utils.findRequiredView(source, R.id.rl_location, "method 'onViewClicked'");
    viewRlLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoutingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMap = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the views
    // stop keeping it reachable.
    viewTvNavigation.setOnClickListener(null);
    viewTvNavigation = null;
    viewRlLocation.setOnClickListener(null);
    viewRlLocation = null;
  }
}
