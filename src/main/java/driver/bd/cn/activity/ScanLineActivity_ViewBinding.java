/*
 * Binds ScanLineActivity's search box, search button, refresh layout and list, and sends clicks on
 * the search button to search(). Only that view gets a listener here, so it is the only one unbind
 * has to detach. The activity's init uses mSrlLines and mRvLines, so binding must finish before
 * init runs.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import driver.bd.cn.R;

public class ScanLineActivity_ViewBinding implements Unbinder {
  private ScanLineActivity target;

  /**
   * Held only so unbind can remove the search click listener.
   */
  private View searchView;

  public ScanLineActivity_ViewBinding(ScanLineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanLineActivity_ViewBinding(final ScanLineActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // The same tv_search view is both the mTvSearch field and the click target, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'search'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    // Casting here throws if srl_lines is not a SmartRefreshLayout, which stops the screen at bind
    // time instead of at the first refresh.
    target.mSrlLines = Utils.findRequiredViewAsType(source, R.id.srl_lines, "field 'mSrlLines'", SmartRefreshLayout.class);
    target.mRvLines = Utils.findRequiredViewAsType(source, R.id.rv_lines, "field 'mRvLines'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScanLineActivity target = this.target;
    // The first call set target to null, so a second call throws instead of touching fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvSearch = null;
    target.mSrlLines = null;
    target.mRvLines = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
