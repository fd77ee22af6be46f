/*
 * Binds RegistActivity's fields to views by id and routes clicks on three of them to getCode,
 * finishPage and startRegist. Each clickable view is also kept in its own field so unbind can
 * detach its listener. unbind clears every bound field and throws if it is called a second time.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  private View viewTvGetCode;

  private View viewTvGoLogin;

  private View viewBtnRegist;

  public RegistActivity_ViewBinding(RegistActivity target) {
    // Uses the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, and castView throws if
    // the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'getCode'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    viewTvGetCode = view;
    // The debouncing listener lets a rapid double tap run the handler once, so one tap does not
    // send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    // Same binding pattern for the "go to login" text, whose click only finishes the screen.
    view = Utils.findRequiredView(source, R.id.tv_go_login, "field 'mTvHasAccount' and method 'finishPage'");
    target.mTvHasAccount = Utils.castView(view, R.id.tv_go_login, "field 'mTvHasAccount'", TextView.class);
    viewTvGoLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishPage();
      }
    });
    // Same binding pattern for the register button, routed to startRegist.
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'mBtnRegist' and method 'startRegist'");
    target.mBtnRegist = Utils.castView(view, R.id.btn_regist, "field 'mBtnRegist'", Button.class);
    viewBtnRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startRegist();
      }
    });
    // The edit texts have no click handlers, so only their fields are bound and no view is kept
    // for unbind.
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
    target.mEtVertifyCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtVertifyCode'", EditText.class);
  }

  @Override
  public void unbind() {
    RegistActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGetCode = null;
    target.mTvHasAccount = null;
    target.mBtnRegist = null;
    target.mEtPhoneNum = null;
    target.mEtVertifyCode = null;

    // Listeners are removed so the views no longer call back into the released activity.
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewTvGoLogin.setOnClickListener(null);
    viewTvGoLogin = null;
    viewBtnRegist.setOnClickListener(null);
    viewBtnRegist = null;
  }
}
