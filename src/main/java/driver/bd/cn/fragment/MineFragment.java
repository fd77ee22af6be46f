/*
 * Profile screen fragment that shows the driver's name, phone and verification state, and opens
 * related screens. initView only creates PersonModelImp. The query runs in onResume through
 * refreshData, so the data is fetched again each time the fragment returns to the foreground. The
 * model answers with getDriverInfoSuccess, which stores the DriverInfo and redraws the header via
 * initInfo, or with requestFail, which shows a toast. Taps on the QR code and signing rows need
 * verification status "1"; any other status opens VertifyStatusDialog instead.
 */
package driver.bd.cn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import driver.bd.cn.BaseFragment;
import driver.bd.cn.R;
import driver.bd.cn.activity.CarListArrangeActivty;
import driver.bd.cn.activity.CustomWebActivity;
import driver.bd.cn.activity.DriverVertifyActivity;
import driver.bd.cn.activity.MyQRCodeActivity;
import driver.bd.cn.activity.SettingActivity;
import driver.bd.cn.entity.dto.DriverInfo;
import driver.bd.cn.entity.dto.LoginInfo;
import driver.bd.cn.model.IPersonModel;
import driver.bd.cn.model.impl.PersonModelImp;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.util.VertifyStatusDialog;
import driver.bd.cn.view.IPersionView;

public class MineFragment extends BaseFragment implements IPersionView {

    @BindView(R.id.tv_vertify_status)
    TextView mTvVertifyStatus;
    @BindView(R.id.tv_driver_name)
    TextView mTvDriverName;
    @BindView(R.id.tv_driver_phone)
    TextView mTvDriverPhone;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.rl_vertify)
    RelativeLayout mRlVertify;

    private IPersonModel mModel;
    /**
     * This stays null until getDriverInfoSuccess runs; until then the QR code and sign taps do
     * nothing.
     */
    private DriverInfo mDriverinfo;

    @Override
    protected int bindLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        mImmersionBar.titleBar(mRlTitle)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true).init();

        // The first query happens in onResume, which also refetches on every later return to this
        // screen.
        mModel = new PersonModelImp(this);

    }

    @Override
    public void onResume() {
        super.onResume();

        refreshData();
    }

    @OnClick({R.id.rl_my_car, R.id.iv_qr_code, R.id.btn_confirm, R.id.iv_setting, R.id.rl_sign, R.id.rl_user, R.id.rl_private})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.rl_my_car:
                startActivity(CarListArrangeActivty.class);
                break;
            case R.id.iv_qr_code:// 二维码
                // With status "1", the DriverInfo goes to MyQRCodeActivity as a Serializable under
                // the key driver_info.
                if (mDriverinfo == null) break;
                if (!"1".equals(mDriverinfo.getVerifyStatus())) {
                    VertifyStatusDialog.getInstance().showDialog(getActivity(), mDriverinfo);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("driver_info", mDriverinfo);
                    startActivity(MyQRCodeActivity.class, bundle);
                }
                break;
            case R.id.btn_confirm:
                // Builds a LoginInfo from the cached driver and the car held by DataManager, and
                // hands it to DriverVertifyActivity under the key login_info.
                LoginInfo loginInfo = new LoginInfo();
                loginInfo.setDriver(mDriverinfo);
                loginInfo.setCar(DataManager.getInstance().getmCarInfo());
                Bundle bundle = new Bundle();
                bundle.putSerializable("login_info", loginInfo);
                startActivity(DriverVertifyActivity.class, bundle);

                break;
            case R.id.iv_setting:
                startActivity(SettingActivity.class);
                break;
            case R.id.rl_sign:
                if (mDriverinfo == null) break;
                if (!"1".equals(mDriverinfo.getVerifyStatus())) {
                    VertifyStatusDialog.getInstance().showDialog(getActivity(), mDriverinfo);
                } else {
                    // The page address carries the inherited token as its phone query parameter,
                    // plus isApp=1. It goes to CustomWebActivity under the extra userportocol, the
                    // same key the two plain pages below use.
                    String url = "https://driver-portal.example/#/xieyi" + "?phone=" + mToken + "&isApp=1";
                    Intent intent = new Intent(getActivity(), CustomWebActivity.class);
                    intent.putExtra("userportocol", url);
                    startActivity(intent);
                }
                break;
            case R.id.rl_user:
                String url = "https://driver-portal.example/#/user";
                Intent intent = new Intent(getActivity(), CustomWebActivity.class);
                intent.putExtra("userportocol", url);
                startActivity(intent);
                break;
            case R.id.rl_private:
                String agreeUrl = "https://driver-portal.example/#/regAgreement";
                Intent agreeIntent = new Intent(getActivity(), CustomWebActivity.class);
                agreeIntent.putExtra("userportocol", agreeUrl);
                startActivity(agreeIntent);
                break;
            default:
                break;
        }
    }

    /**
     * A null item leaves the header untouched. The views are reset first (row hidden, label shown
     * and disabled) because this runs on every resume, and a previous status would otherwise leave
     * its settings behind. Example: status "3" shows the verify row and a disabled label reading
     * 查看原因 (view reason), while status "1" keeps the row hidden and enables the label.
     */
    private void initInfo(DriverInfo item) {
        if (item != null) {

            String phone = item.getMobileNumber();
            mTvDriverName.setText(StringUtil.formatString(item.getDriverName()));
            mTvDriverPhone.setText(StringUtil.formatPhone(phone));

            String verifyStatus = item.getVerifyStatus();
            mRlVertify.setVisibility(View.GONE);
            mTvVertifyStatus.setEnabled(false);
            mTvVertifyStatus.setVisibility(View.VISIBLE);
            // Status "0" (unverified) hides the label and shows the verify row instead. "2" reads
            // pending review and "4" reads temporarily approved.
            if (StringUtil.formatStringTo0(verifyStatus).equals("0")) {
                mTvVertifyStatus.setVisibility(View.GONE);
                mTvVertifyStatus.setText("未认证");
                mRlVertify.setVisibility(View.VISIBLE);
            } else if (StringUtil.formatStringTo0(verifyStatus).equals("1")) {
                mTvVertifyStatus.setText("已认证");
                mTvVertifyStatus.setEnabled(true);
            } else if (StringUtil.formatStringTo0(verifyStatus).equals("2")) {
                mTvVertifyStatus.setText("待审核");
            } else if (StringUtil.formatStringTo0(verifyStatus).equals("3")) {
                mRlVertify.setVisibility(View.VISIBLE);
                mTvVertifyStatus.setText("查看原因");
            } else if (StringUtil.formatStringTo0(verifyStatus).equals("4")) {
                mTvVertifyStatus.setText("临时通过");
            } else {
                mTvDriverName.setText("认证中");
                mTvVertifyStatus.setVisibility(View.GONE);
                mTvVertifyStatus.setText("认证中");
            }
        }
    }

    @Override
    public void getDriverInfoSuccess(DriverInfo driverInfo) {
        mDriverinfo = driverInfo;

        initInfo(driverInfo);
    }

    @Override
    public void requestFail(String erro) {
        showToast(erro);
    }

    /**
     * Skips the request when the inherited token is blank. No callback then follows, and the
     * header keeps its last values.
     */
    public void refreshData() {
        if (StringUtil.isBlank(mToken)) return;
        mModel.queryDriver(mToken);
    }
}
