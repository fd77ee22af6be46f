/*
 * Connects CarLeaderChooseActivity's four annotated fields to views found by id in the given root.
 * Search-button clicks go to clickView through a debouncing listener. unbind clears the fields and
 * that listener, and may run only once.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class CarLeaderChooseActivity_ViewBinding implements Unbinder {
  private CarLeaderChooseActivity target;

  private View viewTvSearch;

  public CarLeaderChooseActivity_ViewBinding(CarLeaderChooseActivity target) {
    // Searches the activity's decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public CarLeaderChooseActivity_ViewBinding(final CarLeaderChooseActivity target, View source) {
    this.target = target;

    View view;
    target.mRvCarLeader = Utils.findRequiredViewAsType(source, R.id.rv_car_leader, "field 'mRvCarLeader'", RecyclerView.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search_content, "field 'mLlSearch'", LinearLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // This view is both a field and a click source, so it is found once and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'clickView'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    // Kept only so unbind can remove the listener.
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarLeaderChooseActivity target = this.target;
    // Calling unbind a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCarLeader = null;
    target.mLlSearch = null;
    target.mEtSearch = null;
    target.mTvSearch = null;

    // Detaching here drops the listener's reference to the activity.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
