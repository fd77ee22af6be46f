/*
 * Fills MyQRCodeActivity's six view fields from the activity's window and sends clicks on the save
 * and share rows to clickView, which tells them apart by id. unbind clears the fields and both
 * listeners, and it can run only once.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class MyQRCodeActivity_ViewBinding implements Unbinder {
  private MyQRCodeActivity target;

  private View saveQrButton;

  private View shareQrButton;

  public MyQRCodeActivity_ViewBinding(MyQRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyQRCodeActivity_ViewBinding(final MyQRCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserCar = Utils.findRequiredViewAsType(source, R.id.tv_user_car, "field 'mTvUserCar'", TextView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrCode'", ImageView.class);
    // Each clickable row is looked up once, cast into its field, and kept in saveQrButton or
    // shareQrButton so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_save_qr, "field 'mLlSaveQr' and method 'clickView'");
    target.mLlSaveQr = Utils.castView(view, R.id.ll_save_qr, "field 'mLlSaveQr'", LinearLayout.class);
    saveQrButton = view;
    // The clicked view is passed through because clickView needs its id to choose save or share.
    // The debouncing listener ignores further debounced clicks until its posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_qr, "field 'mLlShareQr' and method 'clickView'");
    target.mLlShareQr = Utils.castView(view, R.id.ll_share_qr, "field 'mLlShareQr'", LinearLayout.class);
    shareQrButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // mRlMyQr is the layout drawn into the saved image, and like the others it must exist in the
    // layout.
    target.mRlMyQr = Utils.findRequiredViewAsType(source, R.id.rl_my_qr, "field 'mRlMyQr'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyQRCodeActivity target = this.target;
    // Calling unbind again after it has cleared throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUserName = null;
    target.mTvUserCar = null;
    target.mIvQrCode = null;
    target.mLlSaveQr = null;
    target.mLlShareQr = null;
    target.mRlMyQr = null;

    // Listeners are cleared before the references are dropped, so the rows stop holding callbacks
    // that capture the activity.
    saveQrButton.setOnClickListener(null);
    saveQrButton = null;
    shareQrButton.setOnClickListener(null);
    shareQrButton = null;
  }
}
