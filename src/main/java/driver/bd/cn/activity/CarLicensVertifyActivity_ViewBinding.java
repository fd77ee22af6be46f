/*
 * Connects CarLicensVertifyActivity's annotated fields to views found in the given root and sends
 * clicks on the licence row, the colour view and the next button to clickView. Each click goes
 * through DebouncingOnClickListener, which drops rapid repeat clicks. The view references are kept
 * so unbind can detach the listeners. Unbinding also clears the activity's fields and throws if it
 * is done a second time.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RImageView;

import driver.bd.cn.R;

public class CarLicensVertifyActivity_ViewBinding implements Unbinder {
  private CarLicensVertifyActivity target;

  private View viewRvXsz;

  private View viewTvCarEnger;

  private View viewBtnDoNext;

  public CarLicensVertifyActivity_ViewBinding(CarLicensVertifyActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CarLicensVertifyActivity_ViewBinding(CarLicensVertifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is absent, so a layout change
    // surfaces at bind time.
    view = Utils.findRequiredView(source, R.id.rv_xsz, "field 'mRvXsz' and method 'clickView'");
    target.mRvXsz = Utils.castView(view, R.id.rv_xsz, "field 'mRvXsz'", RelativeLayout.class);
    viewRvXsz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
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
    target.mTvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'mTvCarNum'", TextView.class);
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
    CarLicensVertifyActivity target = this.target;
    // A null target means unbind already ran, which this guard turns into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvXsz = null;
    target.mIvXsz = null;
    target.mIvCastXsz = null;
    target.mTvCarEneger = null;
    target.mTvCarNum = null;

    viewRvXsz.setOnClickListener(null);
    viewRvXsz = null;
    viewTvCarEnger.setOnClickListener(null);
    viewTvCarEnger = null;
    viewBtnDoNext.setOnClickListener(null);
    viewBtnDoNext = null;
  }
}
