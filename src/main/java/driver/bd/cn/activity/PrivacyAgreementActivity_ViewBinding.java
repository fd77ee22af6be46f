/*
 * Attaches the tips TextView to PrivacyAgreementActivity and sends clicks on both the cancel and
 * continue views to its single click method. That method receives the clicked view, so it has to
 * tell the two apart by id. Both views are kept in fields only so unbind can detach their
 * listeners.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

/** Binds PrivacyAgreementActivity's tips text and its two buttons; unbind releases them. */
public class PrivacyAgreementActivity_ViewBinding implements Unbinder {
  private PrivacyAgreementActivity target;

  private View viewTvCancel;

  private View viewBtnContinue;

  public PrivacyAgreementActivity_ViewBinding(PrivacyAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyAgreementActivity_ViewBinding(final PrivacyAgreementActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    // Only the method is bound to tv_cancel, with no field, but the lookup still throws if the
    // layout lacks it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'click'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'click'");
    viewBtnContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyAgreementActivity target = this.target;
    // The first call set target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTips = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewBtnContinue.setOnClickListener(null);
    viewBtnContinue = null;
  }
}
