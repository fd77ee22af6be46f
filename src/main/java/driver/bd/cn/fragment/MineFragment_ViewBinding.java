/*
 * Connects MineFragment to its inflated layout. The constructor assigns five view fields by id and
 * gives seven views a click listener that forwards to the fragment's clickView; unbind undoes
 * both. The order of listeners here differs from the @OnClick list, which has no effect, because
 * each listener passes only its own view and clickView picks the branch by id. A second unbind
 * throws because target is already null.
 */
package driver.bd.cn.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View viewRlMyCar;
  private View viewIvQrCode;
  private View viewIvSetting;
  private View viewRlSign;
  private View viewBtnConfirm;
  private View viewRlUser;
  private View viewRlPrivate;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // A missing id or wrong view type throws here with the field name in the message. After a bind
    // that completes, these fields are never null.
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mTvVertifyStatus = Utils.findRequiredViewAsType(source, R.id.tv_vertify_status, "field 'mTvVertifyStatus'", TextView.class);
    target.mTvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'mTvDriverName'", TextView.class);
    target.mTvDriverPhone = Utils.findRequiredViewAsType(source, R.id.tv_driver_phone, "field 'mTvDriverPhone'", TextView.class);
    target.mRlVertify = Utils.findRequiredViewAsType(source, R.id.rl_vertify, "field 'mRlVertify'", RelativeLayout.class);
    View view;
    // Each clickable view is stored in its own field, which unbind needs in order to remove the
    // listener later.
    view = Utils.findRequiredView(source, R.id.rl_my_car, "method 'clickView'");
    viewRlMyCar = view;
    // The debouncing base class suppresses rapid repeat clicks before calling doClick, so a double
    // tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "method 'clickView'");
    viewIvQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'clickView'");
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sign, "method 'clickView'");
    viewRlSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'clickView'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user, "method 'clickView'");
    viewRlUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_private, "method 'clickView'");
    viewRlPrivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the guard above reject a repeat call.
    this.target = null;

    // Nulling the fragment's view fields and detaching the listeners lets the fragment and the
    // views be collected independently once the view hierarchy is destroyed.
    target.mRlTitle = null;
    target.mTvVertifyStatus = null;
    target.mTvDriverName = null;
    target.mTvDriverPhone = null;
    target.mRlVertify = null;

    viewRlMyCar.setOnClickListener(null);
    viewRlMyCar = null;
    viewIvQrCode.setOnClickListener(null);
    viewIvQrCode = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewRlSign.setOnClickListener(null);
    viewRlSign = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewRlUser.setOnClickListener(null);
    viewRlUser = null;
    viewRlPrivate.setOnClickListener(null);
    viewRlPrivate = null;
  }
}
