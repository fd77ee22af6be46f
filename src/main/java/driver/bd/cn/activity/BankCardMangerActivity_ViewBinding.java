/*
 * Butter Knife-style binding for BankCardMangerActivity. The constructor looks up six views by id
 * under a root view, assigns them to the activity's fields, and routes clicks on the bind-card and
 * delete-card views to viewOnclick through debouncing listeners. Those two views are kept so
 * unbind can detach their listeners. unbind clears the target, the six fields and both listeners,
 * and a second call throws IllegalStateException.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class BankCardMangerActivity_ViewBinding implements Unbinder {
  private BankCardMangerActivity target;

  private View viewBindCard;

  private View viewDelCard;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set. The
   * required lookups fail on any id that is missing.
   */
  public BankCardMangerActivity_ViewBinding(BankCardMangerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each quoted string names the field or method being bound and only appears in the error raised
   * when a required view is missing or has the wrong type.
   */
  public BankCardMangerActivity_ViewBinding(final BankCardMangerActivity target, View source) {
    this.target = target;

    target.mRlBankCard = Utils.findRequiredViewAsType(source, R.id.rl_bank_card, "field 'mRlBankCard'", RelativeLayout.class);
    target.mLlNodata = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNodata'", LinearLayout.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'mTvBankNum'", TextView.class);
    target.mTvBankType = Utils.findRequiredViewAsType(source, R.id.tv_bank_type, "field 'mTvBankType'", TextView.class);
    target.mLlDelet = Utils.findRequiredViewAsType(source, R.id.ll_delet, "field 'mLlDelet'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_bind_card, "method 'viewOnclick'");
    viewBindCard = view;
    // The debouncing listener drops a click that follows another one too quickly. Both buttons go
    // to the same viewOnclick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del_card, "method 'viewOnclick'");
    viewDelCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BankCardMangerActivity target = this.target;
    // Clearing target first makes any repeated unbind fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBankCard = null;
    target.mLlNodata = null;
    target.mTvBankName = null;
    target.mTvBankNum = null;
    target.mTvBankType = null;
    target.mLlDelet = null;

    viewBindCard.setOnClickListener(null);
    viewBindCard = null;
    viewDelCard.setOnClickListener(null);
    viewDelCard = null;
  }
}
