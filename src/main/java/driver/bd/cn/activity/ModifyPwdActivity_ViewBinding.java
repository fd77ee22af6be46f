/*
 * Connects ModifyPwdActivity's annotated fields to the views in its layout, routes clicks on
 * tv_forget_pwd and btn_regist to clickView, and undoes all of it in unbind. Every lookup is
 * required, so a layout missing any of these ids fails when the binding is built. That means it
 * must be built after the content view is set.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  private View forgetPwdView;

  private View registView;

  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    // The decor view is the search root, so ids are looked up across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mEtOrginPwd = Utils.findRequiredViewAsType(source, R.id.et_orgin_pwd, "field 'mEtOrginPwd'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'mEtConfirmPwd'", EditText.class);
    // tv_forget_pwd is both a field and a click target. It is found once, cast for the field, and
    // kept in forgetPwdView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd' and method 'clickView'");
    target.mTvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regist, "method 'clickView'");
    registView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // The null check makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtOrginPwd = null;
    target.mEtPwd = null;
    target.mEtConfirmPwd = null;
    target.mTvForgetPwd = null;

    // Listeners are removed before the references are dropped. This way the views stop holding
    // anonymous listeners that capture the activity.
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    registView.setOnClickListener(null);
    registView = null;
  }
}
