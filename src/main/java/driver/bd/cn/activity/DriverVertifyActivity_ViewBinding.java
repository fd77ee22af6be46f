/*
 * Looks up thirty views in source by id, checks each view's class and stores it into the matching
 * DriverVertifyActivity field; no click listeners are set. unbind nulls the same thirty fields and
 * throws if the bindings were already cleared.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RImageView;

import driver.bd.cn.R;

/** Binds DriverVertifyActivity's views to its fields; unbind clears them. */
public class DriverVertifyActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private DriverVertifyActivity target;

  /**
   * Uses the decor view as the search root, so the activity's setContentView must run before this.
   */
  public DriverVertifyActivity_ViewBinding(DriverVertifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is not final here because no listener captures it.
   */
  public DriverVertifyActivity_ViewBinding(DriverVertifyActivity target, View source) {
    this.target = target;

    // Image fields are typed as RImageView; the layout must use that widget or a subclass at these
    // ids, or the lookup throws IllegalStateException.
    target.mIvSfzfm = Utils.findRequiredViewAsType(source, R.id.iv_sfzfm, "field 'mIvSfzfm'", RImageView.class);
    target.mIvJsz = Utils.findRequiredViewAsType(source, R.id.iv_jsz, "field 'mIvJsz'", RImageView.class);
    // Field and id names differ here: mIvSfzm reads iv_sfzzm, and mRvSfzm below reads rv_sfzzm.
    target.mIvSfzm = Utils.findRequiredViewAsType(source, R.id.iv_sfzzm, "field 'mIvSfzm'", RImageView.class);
    target.mRvSfzfm = Utils.findRequiredViewAsType(source, R.id.rv_sfzfm, "field 'mRvSfzfm'", RelativeLayout.class);
    target.mRvJsz = Utils.findRequiredViewAsType(source, R.id.rv_jsz, "field 'mRvJsz'", RelativeLayout.class);
    target.mRvSfzm = Utils.findRequiredViewAsType(source, R.id.rv_sfzzm, "field 'mRvSfzm'", RelativeLayout.class);
    // mBtnDoNext gets no listener here, so any click handling for it is set by the activity
    // itself.
    target.mBtnDoNext = Utils.findRequiredViewAsType(source, R.id.btn_do_next, "field 'mBtnDoNext'", Button.class);
    target.mTvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'mTvDriverName'", TextView.class);
    target.mTvDriverId = Utils.findRequiredViewAsType(source, R.id.tv_driver_id, "field 'mTvDriverId'", TextView.class);
    target.mTvDriverPhone = Utils.findRequiredViewAsType(source, R.id.tv_driver_phone, "field 'mTvDriverPhone'", TextView.class);
    target.mTvDriverLicenceType = Utils.findRequiredViewAsType(source, R.id.tv_driver_licence_type, "field 'mTvDriverLicenceType'", TextView.class);
    // mTvLicenseStart and mTvLicenseEnd read tv_driver_licence_start and tv_driver_licence_end.
    target.mTvLicenseStart = Utils.findRequiredViewAsType(source, R.id.tv_driver_licence_start, "field 'mTvLicenseStart'", TextView.class);
    target.mTvLicenseEnd = Utils.findRequiredViewAsType(source, R.id.tv_driver_licence_end, "field 'mTvLicenseEnd'", TextView.class);
    target.mTvCyzg = Utils.findRequiredViewAsType(source, R.id.tv_cyzg, "field 'mTvCyzg'", TextView.class);
    target.mRvCyzgz = Utils.findRequiredViewAsType(source, R.id.rv_cyzgz, "field 'mRvCyzgz'", RelativeLayout.class);
    target.mIvCyzgz = Utils.findRequiredViewAsType(source, R.id.iv_cyzgz, "field 'mIvCyzgz'", RImageView.class);
    // mTvCheckFailTips is a plain TextView; nothing here sets its text or visibility.
    target.mTvCheckFailTips = Utils.findRequiredViewAsType(source, R.id.tv_checkfail_tips, "field 'mTvCheckFailTips'", TextView.class);
    // Four LinearLayout containers follow, then four TextViews with matching step ids.
    target.mLlStepOne = Utils.findRequiredViewAsType(source, R.id.ll_step_one, "field 'mLlStepOne'", LinearLayout.class);
    target.mLlStepTwo = Utils.findRequiredViewAsType(source, R.id.ll_step_two, "field 'mLlStepTwo'", LinearLayout.class);
    target.mLlStepThree = Utils.findRequiredViewAsType(source, R.id.ll_step_three, "field 'mLlStepThree'", LinearLayout.class);
    target.mLlStepFour = Utils.findRequiredViewAsType(source, R.id.ll_step_four, "field 'mLlStepFour'", LinearLayout.class);
    target.mTvStepOne = Utils.findRequiredViewAsType(source, R.id.tv_step_one, "field 'mTvStepOne'", TextView.class);
    target.mTvStepTwo = Utils.findRequiredViewAsType(source, R.id.tv_step_two, "field 'mTvStepTwo'", TextView.class);
    target.mTvStepThree = Utils.findRequiredViewAsType(source, R.id.tv_step_three, "field 'mTvStepThree'", TextView.class);
    target.mTvStepFour = Utils.findRequiredViewAsType(source, R.id.tv_step_four, "field 'mTvStepFour'", TextView.class);
    // A second group of RImageView fields, read from the iv_cast_ ids.
    target.mIvCastCyzgz = Utils.findRequiredViewAsType(source, R.id.iv_cast_cyzgz, "field 'mIvCastCyzgz'", RImageView.class);
    target.mIvCastJsz = Utils.findRequiredViewAsType(source, R.id.iv_cast_jsz, "field 'mIvCastJsz'", RImageView.class);
    target.mIvCastSfzfm = Utils.findRequiredViewAsType(source, R.id.iv_cast_sfzfm, "field 'mIvCastSfzfm'", RImageView.class);
    target.mIvCastSfzm = Utils.findRequiredViewAsType(source, R.id.iv_cast_sfzzm, "field 'mIvCastSfzm'", RImageView.class);
    // The only EditText here; its id prefix is ev_, not et_.
    target.mEtLicensOrganization = Utils.findRequiredViewAsType(source, R.id.ev_licens_organization, "field 'mEtLicensOrganization'", EditText.class);
  }

  @Override
  public void unbind() {
    DriverVertifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call hits the check above.
    this.target = null;

    // Only fields are nulled; there is nothing to detach, since no listener was set.
    target.mIvSfzfm = null;
    target.mIvJsz = null;
    target.mIvSfzm = null;
    target.mRvSfzfm = null;
    target.mRvJsz = null;
    target.mRvSfzm = null;
    target.mBtnDoNext = null;
    target.mTvDriverName = null;
    target.mTvDriverId = null;
    target.mTvDriverPhone = null;
    target.mTvDriverLicenceType = null;
    target.mTvLicenseStart = null;
    target.mTvLicenseEnd = null;
    target.mTvCyzg = null;
    target.mRvCyzgz = null;
    target.mIvCyzgz = null;
    target.mTvCheckFailTips = null;
    target.mLlStepOne = null;
    target.mLlStepTwo = null;
    target.mLlStepThree = null;
    target.mLlStepFour = null;
    target.mTvStepOne = null;
    target.mTvStepTwo = null;
    target.mTvStepThree = null;
    target.mTvStepFour = null;
    target.mIvCastCyzgz = null;
    target.mIvCastJsz = null;
    target.mIvCastSfzfm = null;
    target.mIvCastSfzm = null;
    target.mEtLicensOrganization = null;
  }
}
