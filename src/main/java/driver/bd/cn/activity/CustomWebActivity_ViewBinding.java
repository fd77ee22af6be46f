/*
 * Binds CustomWebActivity's WebView, progress bar and error layout to its fields by resource id.
 * unbind clears them and the stored activity, and throws if it is called a second time.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class CustomWebActivity_ViewBinding implements Unbinder {
  private CustomWebActivity target;

  public CustomWebActivity_ViewBinding(CustomWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is absent from source or the view found is not of the stated
   * class.
   */
  public CustomWebActivity_ViewBinding(CustomWebActivity target, View source) {
    this.target = target;

    target.mWbDetails = Utils.findRequiredViewAsType(source, R.id.wb_details, "field 'mWbDetails'", WebView.class);
    target.mPbWeb = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'mPbWeb'", ProgressBar.class);
    target.mLlError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mLlError'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWbDetails = null;
    target.mPbWeb = null;
    target.mLlError = null;
  }
}
