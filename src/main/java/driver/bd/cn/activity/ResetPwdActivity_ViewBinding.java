/*
 * Binds ResetPwdActivity's phone, password, confirmation and code inputs and two action views. A
 * click on tv_get_code calls getCode and a click on btn_regist calls startRegist. Unlike the login
 * bindings, each listener calls a method with no arguments, so the activity needs no switch on the
 * view id. unbind nulls all six fields before it detaches the two listeners.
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

/** Binds ResetPwdActivity's fields and click handlers; unbind releases them. */
public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  private View viewTvGetCode;

  private View viewBtnRegist;

  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    // tv_get_code is both a field and a click target, so one lookup feeds the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'getCode'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    // The btn_regist view is bound to startRegist, and it is also kept as a Button field.
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'mBtnRegist' and method 'startRegist'");
    target.mBtnRegist = Utils.castView(view, R.id.btn_regist, "field 'mBtnRegist'", Button.class);
    viewBtnRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startRegist();
      }
    });
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'mEtConfirmPwd'", EditText.class);
    // The code input's id is ev_vertify_code, so the layout must keep that exact id or binding
    // throws.
    target.mEtVertifyCode = Utils.findRequiredViewAsType(source, R.id.ev_vertify_code, "field 'mEtVertifyCode'", EditText.class);
  }

  @Override
  public void unbind() {
    ResetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGetCode = null;
    target.mBtnRegist = null;
    target.mEtPhoneNum = null;
    target.mEtPwd = null;
    target.mEtConfirmPwd = null;
    target.mEtVertifyCode = null;

    // Only the two clickable views carry listeners; the four inputs only need their fields cleared
    // above.
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewBtnRegist.setOnClickListener(null);
    viewBtnRegist = null;
  }
}
