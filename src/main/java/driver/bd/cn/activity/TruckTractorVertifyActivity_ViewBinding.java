/*
 * Connects each @BindView field of TruckTractorVertifyActivity to its view in the layout and
 * releases them again. The one-argument constructor searches the window's decor view; the
 * two-argument one looks up every id with Utils.findRequiredViewAsType, which throws when a view
 * is absent or of another type and uses the field description in its message. Binding has to
 * happen after the content view exists, or the lookups fail. unbind nulls every bound field and
 * the stored target, so calling it a second time throws IllegalStateException.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RImageView;

import driver.bd.cn.R;

public class TruckTractorVertifyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; null marks that unbind has already run.
   */
  private TruckTractorVertifyActivity target;

  public TruckTractorVertifyActivity_ViewBinding(TruckTractorVertifyActivity target) {
    // The decor view covers the whole window, so every id in the activity's content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public TruckTractorVertifyActivity_ViewBinding(TruckTractorVertifyActivity target,
      View source) {
    this.target = target;

    // The description string names the field in the exception thrown when its view is missing or
    // has the wrong type.
    target.mRvDlxkz = Utils.findRequiredViewAsType(source, R.id.rv_dlxkz, "field 'mRvDlxkz'", RelativeLayout.class);
    target.mIvDlxkz = Utils.findRequiredViewAsType(source, R.id.iv_dlxkz, "field 'mIvDlxkz'", RImageView.class);
    target.mIvCastDlxkz = Utils.findRequiredViewAsType(source, R.id.iv_cast_dlxkz, "field 'mIvCastDlxkz'", RImageView.class);
    target.mEtCarType = Utils.findRequiredViewAsType(source, R.id.et_car_type, "field 'mEtCarType'", EditText.class);
    target.mEtVehicleNum = Utils.findRequiredViewAsType(source, R.id.et_vehicle_num, "field 'mEtVehicleNum'", EditText.class);
    target.mEtCarOwer = Utils.findRequiredViewAsType(source, R.id.et_car_ower, "field 'mEtCarOwer'", EditText.class);
    target.mEtCarUseType = Utils.findRequiredViewAsType(source, R.id.et_use_type, "field 'mEtCarUseType'", EditText.class);
    target.mEtCarLicensOrganization = Utils.findRequiredViewAsType(source, R.id.ev_licens_organization, "field 'mEtCarLicensOrganization'", EditText.class);
    target.mTvRegistDate = Utils.findRequiredViewAsType(source, R.id.tv_regist_date, "field 'mTvRegistDate'", TextView.class);
    target.mTvtransportlicenseDate = Utils.findRequiredViewAsType(source, R.id.tv_transportlicense_date, "field 'mTvtransportlicenseDate'", TextView.class);
    target.mtvAuthorityDate = Utils.findRequiredViewAsType(source, R.id.tv_authority_date, "field 'mtvAuthorityDate'", TextView.class);
    target.mBtnDoNext = Utils.findRequiredViewAsType(source, R.id.btn_do_next, "field 'mBtnDoNext'", Button.class);
    target.mEtCarWeight = Utils.findRequiredViewAsType(source, R.id.et_car_weight, "field 'mEtCarWeight'", EditText.class);
    target.mEtFullWeight = Utils.findRequiredViewAsType(source, R.id.et_full_weight, "field 'mEtFullWeight'", EditText.class);
    target.mEtroadTransportLicenseNumber = Utils.findRequiredViewAsType(source, R.id.et_transportlicense_num, "field 'mEtroadTransportLicenseNumber'", EditText.class);
  }

  @Override
  public void unbind() {
    TruckTractorVertifyActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call hits the guard above even though the fields are
    // already null.
    this.target = null;

    // Nulling the fields drops the activity's references to its views once they are no longer
    // needed.
    target.mRvDlxkz = null;
    target.mIvDlxkz = null;
    target.mIvCastDlxkz = null;
    target.mEtCarType = null;
    target.mEtVehicleNum = null;
    target.mEtCarOwer = null;
    target.mEtCarUseType = null;
    target.mEtCarLicensOrganization = null;
    target.mTvRegistDate = null;
    target.mTvtransportlicenseDate = null;
    target.mtvAuthorityDate = null;
    target.mBtnDoNext = null;
    target.mEtCarWeight = null;
    target.mEtFullWeight = null;
    target.mEtroadTransportLicenseNumber = null;
  }
}
