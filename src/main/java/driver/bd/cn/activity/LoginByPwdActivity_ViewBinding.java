/*
 * Connects a LoginByPwdActivity to its layout. The constructor finds the password field and three
 * clickable views by id, stores the field on the activity, and routes every click to the
 * activity's single clickView method. The three view references are kept so that unbind can detach
 * their listeners. unbind may run only once.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class LoginByPwdActivity_ViewBinding implements Unbinder {
  private LoginByPwdActivity target;

  private View viewTvSendPwd;

  private View viewBtnLogin;

  private View viewTvResetPwd;

  public LoginByPwdActivity_ViewBinding(LoginByPwdActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginByPwdActivity_ViewBinding(final LoginByPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_pwd, "method 'clickView'");
    viewTvSendPwd = view;
    // The debouncing listener collapses rapid repeated taps, so clickView is not run once for each
    // tap of a quick burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'clickView'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_pwd, "method 'clickView'");
    viewTvResetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginByPwdActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of touching an
    // activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPwd = null;

    viewTvSendPwd.setOnClickListener(null);
    viewTvSendPwd = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvResetPwd.setOnClickListener(null);
    viewTvResetPwd = null;
  }
}
