/*
 * Binds SettingActivity's two password inputs and sends clicks from six views to its single
 * clickView method, which picks the action by view id. Each of those six views is kept in its own
 * field only so unbind can detach its listener. unbind clears the two inputs before it removes the
 * listeners. A new id in the activity's @OnClick list needs a matching lookup, field and listener
 * here, and a matching detach in unbind.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewTvModifyPwd;

  private View viewBtnSetPwd;

  private View viewTvBankManager;

  private View viewTvUserProtocol;

  private View viewTvVersionInfo;

  private View viewBtnLoginOut;

  /**
   * This form searches the whole window, so it only works once the content view has been set.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The inputs are plain fields with no listener, so unbind only has to null them.
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'mEtConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_modify_pwd, "method 'clickView'");
    viewTvModifyPwd = view;
    // The debounced listener drops a click that arrives in the same frame as another one, so a
    // quick double tap on btn_set_pwd or btn_login_out sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_pwd, "method 'clickView'");
    viewBtnSetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_manager, "method 'clickView'");
    viewTvBankManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'clickView'");
    viewTvUserProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_version_info, "method 'clickView'");
    viewTvVersionInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_out, "method 'clickView'");
    viewBtnLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // The first call set target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPwd = null;
    target.mEtConfirmPwd = null;

    // Removing each listener drops the anonymous class's reference to the activity, which the view
    // would otherwise keep alive.
    viewTvModifyPwd.setOnClickListener(null);
    viewTvModifyPwd = null;
    viewBtnSetPwd.setOnClickListener(null);
    viewBtnSetPwd = null;
    viewTvBankManager.setOnClickListener(null);
    viewTvBankManager = null;
    viewTvUserProtocol.setOnClickListener(null);
    viewTvUserProtocol = null;
    viewTvVersionInfo.setOnClickListener(null);
    viewTvVersionInfo = null;
    viewBtnLoginOut.setOnClickListener(null);
    viewBtnLoginOut = null;
  }
}
