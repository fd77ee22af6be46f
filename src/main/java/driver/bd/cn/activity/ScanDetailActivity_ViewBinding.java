/*
 * Connects ScanDetailActivity's fields to the views of its layout and routes the clicks of five of
 * those views to target.clickView. The constructor looks up each id under source and assigns the
 * view to the target, failing with an IllegalStateException that names the field when a view is
 * missing or of the wrong type. The one-argument form uses the window's decor view as source. The
 * five clickable views are also kept here so unbind can detach their listeners after nulling every
 * bound field; unbind can succeed only once.
 */
package driver.bd.cn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.bd.cn.R;

public class ScanDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null and uses that to reject a second call.
   */
  private ScanDetailActivity target;

  /**
   * Held only so unbind can remove the click listeners; each listener captures target, so leaving
   * them attached would keep the activity reachable from its views.
   */
  private View llUploadPicView;
  private View ivDelPicView;
  private View tvCarNumView;
  private View tvCarLeaderView;
  private View llAcceptView;

  public ScanDetailActivity_ViewBinding(ScanDetailActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // activity's full view tree.
    this(target, target.getWindow().getDecorView());
  }

  public ScanDetailActivity_ViewBinding(final ScanDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names both the field
    // and the click method, so the error says what the binding needed.
    view = Utils.findRequiredView(source, R.id.ll_upload_pic, "field 'mLlUploadPic' and method 'clickView'");
    // castView checks that the found view is a LinearLayout before assigning it, so a layout
    // change to another type fails here with that message.
    target.mLlUploadPic = Utils.castView(view, R.id.ll_upload_pic, "field 'mLlUploadPic'", LinearLayout.class);
    llUploadPicView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // rapid double tap reaches clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Views without a click handler are found and cast in one call.
    target.mRlPicContainer = Utils.findRequiredViewAsType(source, R.id.rl_pic_container, "field 'mRlPicContainer'", RelativeLayout.class);
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    // All five click handlers pass the clicked view to the same clickView method, so that view is
    // what identifies the source.
    view = Utils.findRequiredView(source, R.id.iv_del_pic, "field 'mIvDelPic' and method 'clickView'");
    target.mIvDelPic = Utils.castView(view, R.id.iv_del_pic, "field 'mIvDelPic'", ImageView.class);
    ivDelPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvReleaseTime = Utils.findRequiredViewAsType(source, R.id.tv_release_time, "field 'mTvReleaseTime'", TextView.class);
    target.mTvRouteName = Utils.findRequiredViewAsType(source, R.id.tv_route_name, "field 'mTvRouteName'", TextView.class);
    target.mTvStartPri = Utils.findRequiredViewAsType(source, R.id.tv_start_pri, "field 'mTvStartPri'", TextView.class);
    target.mTvStartCity = Utils.findRequiredViewAsType(source, R.id.tv_start_city, "field 'mTvStartCity'", TextView.class);
    target.mTvEndpri = Utils.findRequiredViewAsType(source, R.id.tv_end_pri, "field 'mTvEndpri'", TextView.class);
    target.mTvEndCity = Utils.findRequiredViewAsType(source, R.id.tv_end_city, "field 'mTvEndCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_car_num, "field 'mTvCarNum' and method 'clickView'");
    target.mTvCarNum = Utils.castView(view, R.id.tv_car_num, "field 'mTvCarNum'", TextView.class);
    tvCarNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_leader, "field 'mTvCarLeader' and method 'clickView'");
    target.mTvCarLeader = Utils.castView(view, R.id.tv_car_leader, "field 'mTvCarLeader'", TextView.class);
    tvCarLeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mEtOrderWg = Utils.findRequiredViewAsType(source, R.id.et_order_wg, "field 'mEtOrderWg'", EditText.class);
    target.mEtOrderNum = Utils.findRequiredViewAsType(source, R.id.et_order_num, "field 'mEtOrderNum'", EditText.class);
    target.mEtOrderVolume = Utils.findRequiredViewAsType(source, R.id.et_order_volume, "field 'mEtOrderVolume'", EditText.class);
    target.mEtOrderunivalence = Utils.findRequiredViewAsType(source, R.id.et_order_univalence, "field 'mEtOrderunivalence'", EditText.class);
    target.mEtOrderUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'mEtOrderUnit'", EditText.class);
    target.mTvOrderTotalAccount = Utils.findRequiredViewAsType(source, R.id.tv_total_account, "field 'mTvOrderTotalAccount'", TextView.class);
    target.mTvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'mTvGoodsType'", TextView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mLlCarLeaderContent = Utils.findRequiredViewAsType(source, R.id.ll_car_leader_content, "field 'mLlCarLeaderContent'", LinearLayout.class);
    target.mTvdriverName = Utils.findRequiredViewAsType(source, R.id.tv_car_driver, "field 'mTvdriverName'", TextView.class);
    target.mRlAmount = Utils.findRequiredViewAsType(source, R.id.rl_amount, "field 'mRlAmount'", RelativeLayout.class);
    target.mRlOrderVolume = Utils.findRequiredViewAsType(source, R.id.rl_order_volume, "field 'mRlOrderVolume'", RelativeLayout.class);
    target.mRlOrderCount = Utils.findRequiredViewAsType(source, R.id.rl_count, "field 'mRlOrderCount'", RelativeLayout.class);
    target.mTvOrderNumUnit = Utils.findRequiredViewAsType(source, R.id.tv_order_num_unit, "field 'mTvOrderNumUnit'", TextView.class);
    target.mTvOrderNumCondi = Utils.findRequiredViewAsType(source, R.id.tv_order_num_condi, "field 'mTvOrderNumCondi'", TextView.class);
    target.mRlLoadWeight = Utils.findRequiredViewAsType(source, R.id.rl_load_weight, "field 'mRlLoadWeight'", RelativeLayout.class);
    target.mEtLoadOrderWeight = Utils.findRequiredViewAsType(source, R.id.et_load_order_weight, "field 'mEtLoadOrderWeight'", EditText.class);
    target.mTvTotalWegTip = Utils.findRequiredViewAsType(source, R.id.tv_total_weg_tip, "field 'mTvTotalWegTip'", TextView.class);
    target.etXf = Utils.findRequiredViewAsType(source, R.id.et_xf, "field 'etXf'", EditText.class);
    target.etWk = Utils.findRequiredViewAsType(source, R.id.et_wk, "field 'etWk'", EditText.class);
    target.etDf = Utils.findRequiredViewAsType(source, R.id.et_df, "field 'etDf'", EditText.class);
    target.llYunfei = Utils.findRequiredViewAsType(source, R.id.ll_yunfei, "field 'llYunfei'", LinearLayout.class);
    // vv1 and vv2 are kept as plain View, so no cast is made.
    target.vv1 = Utils.findRequiredView(source, R.id.vv1, "field 'vv1'");
    target.vv2 = Utils.findRequiredView(source, R.id.vv2, "field 'vv2'");
    // ll_accept is bound for its click only; no activity field receives it, so llAcceptView is its
    // only reference here.
    view = Utils.findRequiredView(source, R.id.ll_accept, "method 'clickView'");
    llAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanDetailActivity target = this.target;
    // this.target is nulled right after this check, so a second unbind reaches the check with null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from holding views after unbind; code that reads
    // them later gets null.
    target.mLlUploadPic = null;
    target.mRlPicContainer = null;
    target.mIvPic = null;
    target.mIvDelPic = null;
    target.mTvCompanyName = null;
    target.mTvReleaseTime = null;
    target.mTvRouteName = null;
    target.mTvStartPri = null;
    target.mTvStartCity = null;
    target.mTvEndpri = null;
    target.mTvEndCity = null;
    target.mTvCarNum = null;
    target.mTvCarLeader = null;
    target.mEtOrderWg = null;
    target.mEtOrderNum = null;
    target.mEtOrderVolume = null;
    target.mEtOrderunivalence = null;
    target.mEtOrderUnit = null;
    target.mTvOrderTotalAccount = null;
    target.mTvGoodsType = null;
    target.mTvGoodsName = null;
    target.mLlCarLeaderContent = null;
    target.mTvdriverName = null;
    target.mRlAmount = null;
    target.mRlOrderVolume = null;
    target.mRlOrderCount = null;
    target.mTvOrderNumUnit = null;
    target.mTvOrderNumCondi = null;
    target.mRlLoadWeight = null;
    target.mEtLoadOrderWeight = null;
    target.mTvTotalWegTip = null;
    target.etXf = null;
    target.etWk = null;
    target.etDf = null;
    target.llYunfei = null;
    target.vv1 = null;
    target.vv2 = null;

    // Each listener is removed before its reference is dropped, releasing the captured target from
    // that view.
    llUploadPicView.setOnClickListener(null);
    llUploadPicView = null;
    ivDelPicView.setOnClickListener(null);
    ivDelPicView = null;
    tvCarNumView.setOnClickListener(null);
    tvCarNumView = null;
    tvCarLeaderView.setOnClickListener(null);
    tvCarLeaderView = null;
    llAcceptView.setOnClickListener(null);
    llAcceptView = null;
  }
}
