/*
 * Connects TruckTractoricensVertifyActivity's bound fields and its clickView handler to the views
 * of the given root. The constructor looks up each view by id, assigns the fields and attaches
 * debouncing click listeners. It keeps the three clickable views here so unbind can detach their
 * listeners. unbind clears the target's fields and listeners and may run only once.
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

public class TruckTractoricensVertifyActivity_ViewBinding implements Unbinder {
  private TruckTractoricensVertifyActivity target;

  private View rvXszView;
  private View tvCarEngerView;
  private View btnDoNextView;

  public TruckTractoricensVertifyActivity_ViewBinding(TruckTractoricensVertifyActivity target) {
    // With only an activity given, lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TruckTractoricensVertifyActivity_ViewBinding(final TruckTractoricensVertifyActivity target,
      View source) {
    this.target = target;

    View view;
    // The same view serves as the mRvXsz field and as a click source, so one lookup feeds both.
    view = Utils.findRequiredView(source, R.id.rv_xsz, "field 'mRvXsz' and method 'clickView'");
    target.mRvXsz = Utils.castView(view, R.id.rv_xsz, "field 'mRvXsz'", RelativeLayout.class);
    rvXszView = view;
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
    tvCarEngerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mTvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'mTvCarNum'", TextView.class);
    // btn_do_next has no field in the activity; only its listener is bound, and the view is kept
    // so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.btn_do_next, "method 'clickView'");
    btnDoNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TruckTractoricensVertifyActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvXsz = null;
    target.mIvXsz = null;
    target.mIvCastXsz = null;
    target.mTvCarEneger = null;
    target.mTvCarNum = null;

    // Listeners are removed and references dropped so the views no longer call into the activity
    // after unbind.
    rvXszView.setOnClickListener(null);
    rvXszView = null;
    tvCarEngerView.setOnClickListener(null);
    tvCarEngerView = null;
    btnDoNextView.setOnClickListener(null);
    btnDoNextView = null;
  }
}
