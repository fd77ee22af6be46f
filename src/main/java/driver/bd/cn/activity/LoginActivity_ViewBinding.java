/*
 * Wires LoginActivity's phone and code inputs to its fields and sends clicks from four views to
 * its single clickView method, which tells them apart by the clicked view's id. Each listener is a
 * ButterKnife DebouncingOnClickListener, which drops a click that follows another within the same
 * frame. The constructor must run before any of those fields are used. unbind may run only once:
 * it nulls the fields and detaches every listener, so the views no longer point back at the
 * activity.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the activity has no field for it.
   */
  private View viewTvGetCode;

  private View viewBtnLogin;

  private View viewTvPwdLogin;

  private View viewTvRegist;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, so every id below must already be in the content view, or
    // the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // One lookup feeds both the mTvGetCode field and the click listener, and the description names
    // both so a missing id reports what needed it.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'clickView'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    viewTvGetCode = view;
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
    view = Utils.findRequiredView(source, R.id.tv_pwd_login, "method 'clickView'");
    viewTvPwdLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist, "method 'clickView'");
    viewTvRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The first call sets target to null, so a second call fails here instead of touching views
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhoneNum = null;
    target.mEtCode = null;
    target.mTvGetCode = null;

    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvPwdLogin.setOnClickListener(null);
    viewTvPwdLogin = null;
    viewTvRegist.setOnClickListener(null);
    viewTvRegist = null;
  }
}
