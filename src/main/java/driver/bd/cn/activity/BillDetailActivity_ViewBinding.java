/*
 * For each listed id, the constructor looks up the view in source, checks its type and stores it
 * into the matching BillDetailActivity field. For btn_confirm, btn_order_line and btn_err_report
 * it also installs a debounced listener that forwards the tapped view to clickView, and tv_line
 * gets that listener without any field. The views carrying listeners are also kept here, so unbind
 * can detach them after the activity's fields are cleared. Unbind may run once; a second call
 * throws.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

/** Binds BillDetailActivity's fields and its four click targets; unbind releases them. */
public class BillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private BillDetailActivity target;

  /**
   * Held separately from the activity's fields, since unbind nulls those before it removes the
   * listeners.
   */
  private View viewBtnConfirm;

  private View viewBtnOrderLine;

  private View viewBtnErrReport;

  /**
   * tv_line has no activity field, so this is the only reference unbind can use to clear its
   * listener.
   */
  private View viewTvLine;

  /**
   * Searches the activity's whole window through its decor view, so setContentView must already
   * have run.
   */
  public BillDetailActivity_ViewBinding(BillDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent from source or the
    // view is not a TextView; the quoted text names the member in that message.
    target.mTvStartCity = Utils.findRequiredViewAsType(source, R.id.tv_start_city, "field 'mTvStartCity'", TextView.class);
    target.mTvStartAre = Utils.findRequiredViewAsType(source, R.id.tv_start_area, "field 'mTvStartAre'", TextView.class);
    target.mTvStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'mTvStartAddress'", TextView.class);
    target.mTvSendName = Utils.findRequiredViewAsType(source, R.id.tv_send_name, "field 'mTvSendName'", TextView.class);
    target.mTvSendPhone = Utils.findRequiredViewAsType(source, R.id.tv_send_phone, "field 'mTvSendPhone'", TextView.class);
    target.mTvEndCity = Utils.findRequiredViewAsType(source, R.id.tv_end_city, "field 'mTvEndCity'", TextView.class);
    target.mTvEndArea = Utils.findRequiredViewAsType(source, R.id.tv_end_area, "field 'mTvEndArea'", TextView.class);
    target.mTvEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'mTvEndAddress'", TextView.class);
    target.mTvReceiceName = Utils.findRequiredViewAsType(source, R.id.tv_revceiv_name, "field 'mTvReceiceName'", TextView.class);
    target.mTvReceivePhone = Utils.findRequiredViewAsType(source, R.id.tv_revceiv_phone, "field 'mTvReceivePhone'", TextView.class);
    target.mTvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'mTvGoodName'", TextView.class);
    target.mTvGoodNum = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'mTvGoodNum'", TextView.class);
    target.mTvGoodWeight = Utils.findRequiredViewAsType(source, R.id.tv_good_weight, "field 'mTvGoodWeight'", TextView.class);
    target.mTvGoodVol = Utils.findRequiredViewAsType(source, R.id.tv_good_vol, "field 'mTvGoodVol'", TextView.class);
    target.mTvWallBillCost = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'mTvWallBillCost'", TextView.class);
    target.mTvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_ch, "field 'mTvCarNum'", TextView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvCreatTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvCreatTime'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status_ch, "field 'mTvStatus'", TextView.class);
    // ll_bottom is typed as LinearLayout, so the layout must use that class or a subclass at this
    // id.
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    // The view is fetched once and serves as both the field value and the click source.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'clickView'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    viewBtnConfirm = view;
    // ButterKnife's debouncing listener ignores further clicks until a re-enable posted to the
    // main thread runs, so a fast double tap reaches clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same clickView and pass the tapped view, so clickView must
        // tell the buttons apart by id.
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_line, "field 'mBtnOrderLine' and method 'clickView'");
    target.mBtnOrderLine = Utils.castView(view, R.id.btn_order_line, "field 'mBtnOrderLine'", Button.class);
    viewBtnOrderLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_err_report, "field 'mBtnErroReport' and method 'clickView'");
    target.mBtnErroReport = Utils.castView(view, R.id.btn_err_report, "field 'mBtnErroReport'", Button.class);
    viewBtnErrReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Only a method binding here: the view is required, but no field receives it.
    view = Utils.findRequiredView(source, R.id.tv_line, "method 'clickView'");
    viewTvLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and cleared before any other work, so a second call reaches the
    // IllegalStateException instead of clearing fields again.
    BillDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the old view tree.
    target.mTvStartCity = null;
    target.mTvStartAre = null;
    target.mTvStartAddress = null;
    target.mTvSendName = null;
    target.mTvSendPhone = null;
    target.mTvEndCity = null;
    target.mTvEndArea = null;
    target.mTvEndAddress = null;
    target.mTvReceiceName = null;
    target.mTvReceivePhone = null;
    target.mTvGoodName = null;
    target.mTvGoodNum = null;
    target.mTvGoodWeight = null;
    target.mTvGoodVol = null;
    target.mTvWallBillCost = null;
    target.mTvCarNum = null;
    target.mTvOrderNum = null;
    target.mTvCreatTime = null;
    target.mTvStatus = null;
    target.mLlBottom = null;
    target.mBtnConfirm = null;
    target.mBtnOrderLine = null;
    target.mBtnErroReport = null;

    // Each anonymous listener captures the activity, so clearing them stops these views from
    // keeping it reachable.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtnOrderLine.setOnClickListener(null);
    viewBtnOrderLine = null;
    viewBtnErrReport.setOnClickListener(null);
    viewBtnErrReport = null;
    viewTvLine.setOnClickListener(null);
    viewTvLine = null;
  }
}
