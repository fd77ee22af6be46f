/*
 * Wires UserProtocolActivity's three rows to its doClick handler through debouncing click
 * listeners. It keeps each row view so unbind can remove the listener later. No fields of the
 * activity are bound, so unbind only releases listeners and its own references.
 */
package driver.bd.cn.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class UserProtocolActivity_ViewBinding implements Unbinder {
  private UserProtocolActivity target;

  private View rlSignContractView;
  private View rlAgreementView;
  private View rlUserProtocolView;

  public UserProtocolActivity_ViewBinding(UserProtocolActivity target) {
    // With only an activity given, lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserProtocolActivity_ViewBinding(final UserProtocolActivity target, View source) {
    this.target = target;

    View view;
    // A missing row makes findRequiredView throw, naming doClick in its message.
    view = Utils.findRequiredView(source, R.id.rl_sign_contract, "method 'doClick'");
    rlSignContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_agreement, "method 'doClick'");
    rlAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_protocol, "method 'doClick'");
    rlUserProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserProtocolActivity target = this.target;
    // Calling unbind twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    rlSignContractView.setOnClickListener(null);
    rlSignContractView = null;
    rlAgreementView.setOnClickListener(null);
    rlAgreementView = null;
    rlUserProtocolView.setOnClickListener(null);
    rlUserProtocolView = null;
  }
}
