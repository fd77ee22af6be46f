/*
 * Shows the app's version name, read through DeviceUtils, on a titled screen.
 */
package driver.bd.cn.activity;

import android.widget.TextView;

import butterknife.BindView;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.util.DeviceUtils;

public class VersionInfoActivity extends BaseActivity {
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_version_info;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setCentreTitle("版本信息");
        // For example, a version name of 1.2.0 is shown as V1.2.0版本.
        mTvVersion.setText("V" + DeviceUtils.getVerName(mContext) + "版本");

    }
}
