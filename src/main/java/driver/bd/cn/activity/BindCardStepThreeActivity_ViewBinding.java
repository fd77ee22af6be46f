/*
 * Binds the four text views that show the bank details and routes debounced clicks on btn_confirm
 * to confirm(). unbind nulls the four fields, detaches the listener and throws if the bindings
 * were already cleared.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class BindCardStepThreeActivity_ViewBinding implements Unbinder {
  private BindCardStepThreeActivity target;

  /**
   * btn_confirm is bound only as a click target; this reference lets unbind remove the listener,
   * which holds the activity.
   */
  private View confirmView;

  public BindCardStepThreeActivity_ViewBinding(BindCardStepThreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindCardStepThreeActivity_ViewBinding(final BindCardStepThreeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'mTvBankNum'", TextView.class);
    target.mTvBankOwner = Utils.findRequiredViewAsType(source, R.id.tv_bank_owner, "field 'mTvBankOwner'", TextView.class);
    target.mTvBankPhone = Utils.findRequiredViewAsType(source, R.id.tv_bank_phone, "field 'mTvBankPhone'", TextView.class);
    // findRequiredView throws IllegalStateException when the layout lacks btn_confirm.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    BindCardStepThreeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBankName = null;
    target.mTvBankNum = null;
    target.mTvBankOwner = null;
    target.mTvBankPhone = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
