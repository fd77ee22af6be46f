/*
 * Fills MesssageActivity's RecyclerView and refresh layout by id from the given root, and unbind
 * nulls them again. unbind works only once: target is cleared, so a second call throws
 * IllegalStateException.
 */
package driver.bd.cn.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import driver.bd.cn.R;

public class MesssageActivity_ViewBinding implements Unbinder {
  private MesssageActivity target;

  public MesssageActivity_ViewBinding(MesssageActivity target) {
    // Binds against the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public MesssageActivity_ViewBinding(MesssageActivity target, View source) {
    this.target = target;

    target.mRvMsg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'mRvMsg'", RecyclerView.class);
    target.mSrlOrder = Utils.findRequiredViewAsType(source, R.id.srl_order, "field 'mSrlOrder'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MesssageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMsg = null;
    target.mSrlOrder = null;
  }
}
