/*
 * Binds the views of the vehicle verification screen to CarVertifyActivity's fields and later
 * clears them. The constructor looks up each view by resource id in a source view and casts it to
 * the field's type. unbind then sets each of those fields to null and drops the activity. The two
 * steps must run in that order, and unbind may run only once, because the binding holds the
 * activity in its target field between them and throws if asked to unbind without it.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RImageView;

import driver.bd.cn.R;

public class CarVertifyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind and is null afterwards, which is how a
   * second unbind is detected.
   */
  private CarVertifyActivity target;

  /**
   * Uses the window's decor view as the search root, so this must be called after the activity's
   * content layout has been set; before that the required lookups find nothing and throw.
   */
  public CarVertifyActivity_ViewBinding(CarVertifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below is a required one: if the id is absent from source or the view found is not
   * of the given class, Butter Knife throws an exception whose message carries the quoted field
   * description. Binding then stops at that field, with the earlier fields already assigned.
   */
  public CarVertifyActivity_ViewBinding(CarVertifyActivity target, View source) {
    this.target = target;

    target.mLlStepOne = Utils.findRequiredViewAsType(source, R.id.ll_step_one, "field 'mLlStepOne'", LinearLayout.class);
    target.mLlStepTwo = Utils.findRequiredViewAsType(source, R.id.ll_step_two, "field 'mLlStepTwo'", LinearLayout.class);
    target.mLlStepThree = Utils.findRequiredViewAsType(source, R.id.ll_step_three, "field 'mLlStepThree'", LinearLayout.class);
    target.mLlStepFour = Utils.findRequiredViewAsType(source, R.id.ll_step_four, "field 'mLlStepFour'", LinearLayout.class);
    target.mTvStepOne = Utils.findRequiredViewAsType(source, R.id.tv_step_one, "field 'mTvStepOne'", TextView.class);
    target.mTvStepTwo = Utils.findRequiredViewAsType(source, R.id.tv_step_two, "field 'mTvStepTwo'", TextView.class);
    target.mTvStepThree = Utils.findRequiredViewAsType(source, R.id.tv_step_three, "field 'mTvStepThree'", TextView.class);
    target.mTvStepFour = Utils.findRequiredViewAsType(source, R.id.tv_step_four, "field 'mTvStepFour'", TextView.class);
    target.mRvdlysxkz = Utils.findRequiredViewAsType(source, R.id.rv_dlysxkz, "field 'mRvdlysxkz'", RelativeLayout.class);
    target.mRvDlxkz = Utils.findRequiredViewAsType(source, R.id.rv_dlxkz, "field 'mRvDlxkz'", RelativeLayout.class);
    target.mRvRchz = Utils.findRequiredViewAsType(source, R.id.rv_rchz, "field 'mRvRchz'", RelativeLayout.class);
    target.mRvBxk = Utils.findRequiredViewAsType(source, R.id.rv_bxk, "field 'mRvBxk'", RelativeLayout.class);
    target.mIvDlysxkz = Utils.findRequiredViewAsType(source, R.id.iv_dlysxkz, "field 'mIvDlysxkz'", RImageView.class);
    target.mIvDlxkz = Utils.findRequiredViewAsType(source, R.id.iv_dlxkz, "field 'mIvDlxkz'", RImageView.class);
    target.mIvRchz = Utils.findRequiredViewAsType(source, R.id.iv_rchz, "field 'mIvRchz'", RImageView.class);
    target.mIvBxk = Utils.findRequiredViewAsType(source, R.id.iv_bxk, "field 'mIvBxk'", RImageView.class);
    target.mIvCastDlysxkz = Utils.findRequiredViewAsType(source, R.id.iv_cast_dlysxkz, "field 'mIvCastDlysxkz'", RImageView.class);
    target.mIvCastDlxkz = Utils.findRequiredViewAsType(source, R.id.iv_cast_dlxkz, "field 'mIvCastDlxkz'", RImageView.class);
    target.mIvCastRchz = Utils.findRequiredViewAsType(source, R.id.iv_cast_rchz, "field 'mIvCastRchz'", RImageView.class);
    target.mIvCastBxk = Utils.findRequiredViewAsType(source, R.id.iv_cast_bxk, "field 'mIvCastBxk'", RImageView.class);
    target.mTvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'mTvCarNum'", TextView.class);
    target.mTvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'mTvCarType'", TextView.class);
    target.mTvCarLength = Utils.findRequiredViewAsType(source, R.id.tv_car_length, "field 'mTvCarLength'", TextView.class);
    target.mTvCarEneger = Utils.findRequiredViewAsType(source, R.id.tv_car_enger, "field 'mTvCarEneger'", TextView.class);
    target.mEtVehicleNum = Utils.findRequiredViewAsType(source, R.id.et_vehicle_num, "field 'mEtVehicleNum'", EditText.class);
    target.mEtCarOwer = Utils.findRequiredViewAsType(source, R.id.et_car_ower, "field 'mEtCarOwer'", EditText.class);
    target.mTvEngerType = Utils.findRequiredViewAsType(source, R.id.tv_enger_type, "field 'mTvEngerType'", TextView.class);
    target.mEtCarUseType = Utils.findRequiredViewAsType(source, R.id.et_use_type, "field 'mEtCarUseType'", EditText.class);
    target.mEtCarLicensOrganization = Utils.findRequiredViewAsType(source, R.id.ev_licens_organization, "field 'mEtCarLicensOrganization'", EditText.class);
    target.mTvRegistDate = Utils.findRequiredViewAsType(source, R.id.tv_regist_date, "field 'mTvRegistDate'", TextView.class);
    target.mtvAuthorityDate = Utils.findRequiredViewAsType(source, R.id.tv_authority_date, "field 'mtvAuthorityDate'", TextView.class);
    target.mLlDoNext = Utils.findRequiredViewAsType(source, R.id.ll_do_next, "field 'mLlDoNext'", LinearLayout.class);
    target.mEtCarWeight = Utils.findRequiredViewAsType(source, R.id.et_car_weight, "field 'mEtCarWeight'", EditText.class);
    target.mEtFullWeight = Utils.findRequiredViewAsType(source, R.id.et_full_weight, "field 'mEtFullWeight'", EditText.class);
    // Bound as an EditText although its id carries a tv_ prefix; the cast follows the declared
    // class, so the layout must put a view of that type at this id.
    target.mEtRoadOperativeLicense = Utils.findRequiredViewAsType(source, R.id.tv_road_operative_license, "field 'mEtRoadOperativeLicense'", EditText.class);
    target.mEtroadTransportLicenseNumber = Utils.findRequiredViewAsType(source, R.id.et_transportlicense_num, "field 'mEtroadTransportLicenseNumber'", EditText.class);
    target.mTvRoadTransportLicenseDate = Utils.findRequiredViewAsType(source, R.id.tv_roadtransportlicense_date, "field 'mTvRoadTransportLicenseDate'", TextView.class);
    target.mTvTruckTractorTips = Utils.findRequiredViewAsType(source, R.id.tv_truck_tractor_tips, "field 'mTvTruckTractorTips'", TextView.class);
  }

  /**
   * Copies the target into a local before clearing the field, so the nulling below still has the
   * activity to work on.
   */
  @Override
  public void unbind() {
    CarVertifyActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's fields no longer reference the view tree, and any code in the
    // activity that reads them gets null.
    target.mLlStepOne = null;
    target.mLlStepTwo = null;
    target.mLlStepThree = null;
    target.mLlStepFour = null;
    target.mTvStepOne = null;
    target.mTvStepTwo = null;
    target.mTvStepThree = null;
    target.mTvStepFour = null;
    target.mRvdlysxkz = null;
    target.mRvDlxkz = null;
    target.mRvRchz = null;
    target.mRvBxk = null;
    target.mIvDlysxkz = null;
    target.mIvDlxkz = null;
    target.mIvRchz = null;
    target.mIvBxk = null;
    target.mIvCastDlysxkz = null;
    target.mIvCastDlxkz = null;
    target.mIvCastRchz = null;
    target.mIvCastBxk = null;
    target.mTvCarNum = null;
    target.mTvCarType = null;
    target.mTvCarLength = null;
    target.mTvCarEneger = null;
    target.mEtVehicleNum = null;
    target.mEtCarOwer = null;
    target.mTvEngerType = null;
    target.mEtCarUseType = null;
    target.mEtCarLicensOrganization = null;
    target.mTvRegistDate = null;
    target.mtvAuthorityDate = null;
    target.mLlDoNext = null;
    target.mEtCarWeight = null;
    target.mEtFullWeight = null;
    target.mEtRoadOperativeLicense = null;
    target.mEtroadTransportLicenseNumber = null;
    target.mTvRoadTransportLicenseDate = null;
    target.mTvTruckTractorTips = null;
  }
}
