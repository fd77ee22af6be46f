/*
 * Binds the form's text and input views, and binds tv_get_code both as mTvGetCode and as a
 * debounced click target for getCode(); btn_next clicks are routed to next(). unbind nulls the six
 * fields, removes both listeners and throws on a second call.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class BindCardStepTwoActivity_ViewBinding implements Unbinder {
  private BindCardStepTwoActivity target;

  /**
   * Kept apart from mTvGetCode because unbind nulls that field before clearing this view's
   * listener.
   */
  private View getCodeView;

  private View nextView;

  public BindCardStepTwoActivity_ViewBinding(BindCardStepTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindCardStepTwoActivity_ViewBinding(final BindCardStepTwoActivity target, View source) {
    this.target = target;

    View view;
    target.mTvBankInfo = Utils.findRequiredViewAsType(source, R.id.tv_bank_info, "field 'mTvBankInfo'", TextView.class);
    target.mEtBankOwner = Utils.findRequiredViewAsType(source, R.id.et_bank_owner, "field 'mEtBankOwner'", EditText.class);
    target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'mEtIdCard'", EditText.class);
    target.mEtBankPhone = Utils.findRequiredViewAsType(source, R.id.et_bank_phone, "field 'mEtBankPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // One lookup supplies both the field and the click source, so the countdown and the tap
    // handler act on the same view.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'getCode'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    // btn_next has no field, only the listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'next'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    BindCardStepTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBankInfo = null;
    target.mEtBankOwner = null;
    target.mEtIdCard = null;
    target.mEtBankPhone = null;
    target.mEtCode = null;
    target.mTvGetCode = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
