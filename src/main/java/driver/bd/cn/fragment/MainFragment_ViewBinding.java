/*
 * Connects MainFragment to its inflated layout. The constructor assigns four view fields by id and
 * gives six views a click listener that forwards to the fragment's clickView; unbind undoes both.
 * The six clickable views are kept in fields so that unbind can detach their listeners. Unbind can
 * run only once, because a second call finds target null and throws.
 */
package driver.bd.cn.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  private View viewLlConfirmStart;
  private View viewLlConfirmLoad;
  private View viewLlCarManager;
  private View viewIvLeft;
  private View viewLlScan;
  private View viewTvDetail;

  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks that id or the view has another
    // type. A renamed layout id therefore fails here at bind time rather than later.
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mTvTotalAccount = Utils.findRequiredViewAsType(source, R.id.tv_total_account, "field 'mTvTotalAccount'", TextView.class);
    target.mTvReAccount = Utils.findRequiredViewAsType(source, R.id.tv_re_account, "field 'mTvReAccount'", TextView.class);
    target.mTvEdAccount = Utils.findRequiredViewAsType(source, R.id.tv_ed_account, "field 'mTvEdAccount'", TextView.class);
    // One local is reused for every clickable view. The field copy made right after each lookup is
    // what unbind relies on.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_confirm_start, "method 'clickView'");
    viewLlConfirmStart = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so a fast
    // double tap does not run clickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_confirm_load, "method 'clickView'");
    viewLlConfirmLoad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_manager, "method 'clickView'");
    viewLlCarManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'clickView'");
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan, "method 'clickView'");
    viewLlScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'clickView'");
    viewTvDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before any other step, so the guard above rejects a second unbind.
    this.target = null;

    target.mRlTitle = null;
    target.mTvTotalAccount = null;
    target.mTvReAccount = null;
    target.mTvEdAccount = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment, so views that
    // outlive it do not keep the fragment reachable.
    viewLlConfirmStart.setOnClickListener(null);
    viewLlConfirmStart = null;
    viewLlConfirmLoad.setOnClickListener(null);
    viewLlConfirmLoad = null;
    viewLlCarManager.setOnClickListener(null);
    viewLlCarManager = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewLlScan.setOnClickListener(null);
    viewLlScan = null;
    viewTvDetail.setOnClickListener(null);
    viewTvDetail = null;
  }
}
