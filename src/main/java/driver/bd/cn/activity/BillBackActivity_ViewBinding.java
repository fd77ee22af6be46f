/*
 * Binds BillBackActivity's six views from a root view into its fields and routes confirm-button
 * clicks to report through a debouncing listener. The confirm view is looked up once, cast to
 * Button for mBtnConfirm, and kept so unbind can remove its listener. unbind nulls the target, the
 * fields and the listener, and throws IllegalStateException if it is called a second time.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class BillBackActivity_ViewBinding implements Unbinder {
  private BillBackActivity target;

  private View btnConfirmView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set for the
   * required lookups to succeed.
   */
  public BillBackActivity_ViewBinding(BillBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillBackActivity_ViewBinding(final BillBackActivity target, View source) {
    this.target = target;

    target.mRvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'mRvPic'", RecyclerView.class);
    target.mEtInputContent = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'mEtInputContent'", EditText.class);
    target.mLlHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'mLlHint'", LinearLayout.class);
    target.mTvTextNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'mTvTextNum'", TextView.class);
    View view;
    // One lookup serves both the mBtnConfirm field and the report click handler, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'report'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report();
      }
    });
    target.mTvEtHint = Utils.findRequiredViewAsType(source, R.id.tv_et_hint, "field 'mTvEtHint'", TextView.class);
  }

  @Override
  public void unbind() {
    BillBackActivity target = this.target;
    // Clearing target first turns a repeated unbind into an exception instead of silently running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPic = null;
    target.mEtInputContent = null;
    target.mLlHint = null;
    target.mTvTextNum = null;
    target.mBtnConfirm = null;
    target.mTvEtHint = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
