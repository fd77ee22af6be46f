/*
 * Connects a WalletFragment to its inflated layout. The constructor fills seven view fields with
 * required views of the expected types. It also sends clicks on the bind and delete buttons to
 * viewOnclick through debouncing listeners, so viewOnclick has to switch on the view id to tell
 * them apart. unbind reverses this once, nulling the fields and detaching both listeners; the
 * target field also serves as the already-unbound flag.
 */
package driver.bd.cn.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class WalletFragment_ViewBinding implements Unbinder {
  private WalletFragment target;

  /**
   * Both button views are kept so unbind can detach their listeners.
   */
  private View viewTvBindCard;

  private View viewTvDelCard;

  public WalletFragment_ViewBinding(final WalletFragment target, View source) {
    this.target = target;

    View view;
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mRlBankCard = Utils.findRequiredViewAsType(source, R.id.rl_bank_card, "field 'mRlBankCard'", RelativeLayout.class);
    target.mLlNodata = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNodata'", LinearLayout.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'mTvBankNum'", TextView.class);
    target.mTvBankType = Utils.findRequiredViewAsType(source, R.id.tv_bank_type, "field 'mTvBankType'", TextView.class);
    target.mLlDelet = Utils.findRequiredViewAsType(source, R.id.ll_delet, "field 'mLlDelet'", LinearLayout.class);
    // If the layout lacks this view, the constructor throws, and the description names the method
    // it was bound for.
    view = Utils.findRequiredView(source, R.id.tv_bind_card, "method 'viewOnclick'");
    viewTvBindCard = view;
    // DebouncingOnClickListener drops a click that follows too closely on the previous one, so a
    // quick double tap does not open the bind screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del_card, "method 'viewOnclick'");
    viewTvDelCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletFragment target = this.target;
    // target is nulled just below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitle = null;
    target.mRlBankCard = null;
    target.mLlNodata = null;
    target.mTvBankName = null;
    target.mTvBankNum = null;
    target.mTvBankType = null;
    target.mLlDelet = null;

    // Removing the listeners drops the references the anonymous classes hold to the fragment
    // through target.
    viewTvBindCard.setOnClickListener(null);
    viewTvBindCard = null;
    viewTvDelCard.setOnClickListener(null);
    viewTvDelCard = null;
  }
}
