/*
 * Binds MyBillActivity's six view fields by id from the activity's window, routes clicks on the
 * ll_time_picker row to chooseTime, and releases both in unbind. Every lookup is required, so a
 * layout missing any of these ids fails at bind time.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import driver.bd.cn.R;

public class MyBillActivity_ViewBinding implements Unbinder {
  private MyBillActivity target;

  private View timePickerView;

  public MyBillActivity_ViewBinding(MyBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBillActivity_ViewBinding(final MyBillActivity target, View source) {
    this.target = target;

    View view;
    // The picker row is looked up once and serves as both the field and the click target. It is
    // kept in timePickerView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_time_picker, "field 'mLlTimePicker' and method 'chooseTime'");
    target.mLlTimePicker = Utils.castView(view, R.id.ll_time_picker, "field 'mLlTimePicker'", RelativeLayout.class);
    timePickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // chooseTime takes no argument, so the clicked view is not passed on.
        target.chooseTime();
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mRvMyBill = Utils.findRequiredViewAsType(source, R.id.rv_my_bill, "field 'mRvMyBill'", RecyclerView.class);
    target.mSrlOrder = Utils.findRequiredViewAsType(source, R.id.srl_order, "field 'mSrlOrder'", SmartRefreshLayout.class);
    target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mTvIncome'", TextView.class);
    target.mTvExpend = Utils.findRequiredViewAsType(source, R.id.tv_expend, "field 'mTvExpend'", TextView.class);
  }

  @Override
  public void unbind() {
    MyBillActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTimePicker = null;
    target.mTvTime = null;
    target.mRvMyBill = null;
    target.mSrlOrder = null;
    target.mTvIncome = null;
    target.mTvExpend = null;

    // Only the picker row got a listener, so it is the only view detached here.
    timePickerView.setOnClickListener(null);
    timePickerView = null;
  }
}
