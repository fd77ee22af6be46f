/*
 * Binds et_bank_num to mEtBankNum and routes debounced clicks on btn_next to next(); unbind clears
 * both and throws if it is called twice.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class BindCardStepOneActivity_ViewBinding implements Unbinder {
  private BindCardStepOneActivity target;

  /**
   * btn_next has no field, so this reference is what unbind uses to remove its listener, which
   * holds the activity.
   */
  private View nextView;

  public BindCardStepOneActivity_ViewBinding(BindCardStepOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindCardStepOneActivity_ViewBinding(final BindCardStepOneActivity target, View source) {
    this.target = target;

    View view;
    target.mEtBankNum = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'mEtBankNum'", EditText.class);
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
    BindCardStepOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtBankNum = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
