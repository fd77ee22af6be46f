/*
 * Binds an OrderFragment to its inflated layout. The constructor looks up four required views,
 * stores them in the fragment's fields, and sends clicks on the left icon to clickView through a
 * debouncing listener. It keeps the fragment and that icon so unbind can later null the fields and
 * detach the listener. unbind works once; a second call throws.
 */
package driver.bd.cn.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import driver.bd.cn.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View viewIvLeft;

  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    target.mRvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'mRvBill'", RecyclerView.class);
    target.mStlTittlTab = Utils.findRequiredViewAsType(source, R.id.stl_title_tab, "field 'mStlTittlTab'", SlidingScaleTabLayout.class);
    target.mSrlOrder = Utils.findRequiredViewAsType(source, R.id.ly_pull_refresh, "field 'mSrlOrder'", SmartRefreshLayout.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'clickView'");
    viewIvLeft = view;
    // The anonymous listener holds the final target, so the icon keeps a reference to the fragment
    // until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    // target is nulled on the first call, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvBill = null;
    target.mStlTittlTab = null;
    target.mSrlOrder = null;
    target.mRlTitle = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
