/*
 * Binds PreViewPicActivity's pager field to the view with id rv_page and fails at once if the
 * layout lacks it; unbind clears the field again.
 */
package driver.bd.cn.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.bd.cn.R;
import driver.bd.cn.widget.PhotoPickerViewPager;

public class PreViewPicActivity_ViewBinding implements Unbinder {
  private PreViewPicActivity target;

  public PreViewPicActivity_ViewBinding(PreViewPicActivity target) {
    // The one-argument form searches the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PreViewPicActivity_ViewBinding(PreViewPicActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.rv_page, "field 'viewPager'", PhotoPickerViewPager.class);
  }

  @Override
  public void unbind() {
    PreViewPicActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
