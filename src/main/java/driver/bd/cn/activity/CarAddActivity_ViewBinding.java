/*
 * Connects CarAddActivity's annotated fields to views found by id in the given root, and sends
 * clicks on rv_xsz, tv_car_enger and btn_do_next to clickView through debouncing listeners. unbind
 * reverses all of it and may run only once.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RImageView;

import driver.bd.cn.R;

public class CarAddActivity_ViewBinding implements Unbinder {
  private CarAddActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners; btn_do_next has no field in
   * the activity, so this is its only reference.
   */
  private View viewRvXsz;

  private View viewTvCarEnger;

  private View viewBtnDoNext;

  /**
   * Uses the window's decor view as the root in which views are searched.
   */
  public CarAddActivity_ViewBinding(CarAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarAddActivity_ViewBinding(final CarAddActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used only in the error raised when the view is missing or of the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.rv_xsz, "field 'mRvXsz' and method 'clickView'");
    target.mRvXsz = Utils.castView(view, R.id.rv_xsz, "field 'mRvXsz'", RelativeLayout.class);
    viewRvXsz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The two image views are bound without click handling.
    target.mIvXsz = Utils.findRequiredViewAsType(source, R.id.iv_xsz, "field 'mIvXsz'", RImageView.class);
    target.mIvCastXsz = Utils.findRequiredViewAsType(source, R.id.iv_cast_xsz, "field 'mIvCastXsz'", RImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_car_enger, "field 'mTvCarEneger' and method 'clickView'");
    target.mTvCarEneger = Utils.castView(view, R.id.tv_car_enger, "field 'mTvCarEneger'", TextView.class);
    viewTvCarEnger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mEtCarNum = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'mEtCarNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_do_next, "method 'clickView'");
    viewBtnDoNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarAddActivity target = this.target;
    // A second call fails here because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvXsz = null;
    target.mIvXsz = null;
    target.mIvCastXsz = null;
    target.mTvCarEneger = null;
    target.mEtCarNum = null;

    // Removing the listeners releases the references they hold to the activity.
    viewRvXsz.setOnClickListener(null);
    viewRvXsz = null;
    viewTvCarEnger.setOnClickListener(null);
    viewTvCarEnger = null;
    viewBtnDoNext.setOnClickListener(null);
    viewBtnDoNext = null;
  }
}
