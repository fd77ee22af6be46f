/*
 * Finds tv_version in the window's decor view and stores it in VersionInfoActivity.mTvVersion,
 * failing at bind time if the view is missing or is not a TextView. unbind can run only once; a
 * second call throws IllegalStateException.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.bd.cn.R;

/** Binds VersionInfoActivity's version text; unbind clears it. */
public class VersionInfoActivity_ViewBinding implements Unbinder {
  private VersionInfoActivity target;

  public VersionInfoActivity_ViewBinding(VersionInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VersionInfoActivity_ViewBinding(VersionInfoActivity target, View source) {
    this.target = target;

    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    VersionInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersion = null;
  }
}
