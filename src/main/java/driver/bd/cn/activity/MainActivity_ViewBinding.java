/*
 * Looks up ctl_bottom in the window's decor view and stores it in MainActivity.mCtlBottom. unbind
 * throws IllegalStateException if it is called a second time.
 */
package driver.bd.cn.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

import driver.bd.cn.R;

/** Binds MainActivity's bottom tab layout; unbind clears it. */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Throws at bind time if ctl_bottom is missing or is not a CommonTabLayout.
    target.mCtlBottom = Utils.findRequiredViewAsType(source, R.id.ctl_bottom, "field 'mCtlBottom'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCtlBottom = null;
  }
}
