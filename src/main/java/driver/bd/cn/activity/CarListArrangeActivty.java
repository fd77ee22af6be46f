/*
 * Shows the driver's bound cars in a RecyclerView under one sticky "my vehicles" header. Data is
 * loaded through the model at start and reloaded on every BindCarEvent; results arrive in
 * getBindCarInfoSuccess, which replaces both mData and the adapter contents. When started with
 * choose_car true, tapping a car returns that BindCarInfo to the caller and closes; otherwise taps
 * do nothing. The title-bar add icon opens CarAddActivity flagged as from_inner.
 */
package driver.bd.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.adapter.MyCarAdapter;
import driver.bd.cn.entity.dto.BindCarInfo;
import driver.bd.cn.event.BindCarEvent;
import driver.bd.cn.model.IBIndCarModel;
import driver.bd.cn.model.impl.BindCarModelImp;
import driver.bd.cn.util.DeviceUtils;
import driver.bd.cn.view.IBindCarView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarListArrangeActivty extends BaseActivity implements IBindCarView {
    @BindView(R.id.rv_car)
    RecyclerView mRvCar;

    /**
     * Holds the last loaded list, which the header listener indexes by adapter position.
     */
    private List<BindCarInfo> mData;
    private IBIndCarModel mModel;
    private MyCarAdapter mMyCarAdapter;

    /**
     * Used as the result code rather than a request code, so callers must compare resultCode with
     * 17.
     */
    static final int RESULT_CAR_NUM = 17;

    private boolean mCanChoose;

    private PowerfulStickyDecoration decoration;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_carlist;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        mModel = new BindCarModelImp(this);
        mMyCarAdapter = new MyCarAdapter();
        mRvCar.setLayoutManager(new LinearLayoutManager(mContext));
        mMyCarAdapter.setNewData(mData);
        mRvCar.setAdapter(mMyCarAdapter);

        setDecoration();

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mCanChoose = bundle.getBoolean("choose_car", false);
            }
        }

        // Taps are ignored unless the choose_car extra was true; the chosen BindCarInfo is
        // returned under "car_num".
        mMyCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mCanChoose) {
                    BindCarInfo info = mMyCarAdapter.getData().get(position);
                    Intent intent = new Intent();
                    intent.putExtra("car_num", info);
                    setResult(RESULT_CAR_NUM, intent);
                    finish();
                }
            }
        });

        mModel.getBindCarInfo(mToken);
        // Registered after the first load, so each BindCarEvent triggers a fresh request through
        // refresList.
        registEventBus();

        setRightIcon(R.mipmap.new_icon_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("from_inner", true);
                startActivity(CarAddActivity.class, bundle);
            }
        });
    }

    private void setDecoration() {
        // The header height is 45 dp converted to pixels for the device, and it uses the main
        // background colour.
        decoration = PowerfulStickyDecoration.Builder
                .init(listener)
                .setGroupHeight(DeviceUtils.dp2px(this, 45))
                .setGroupBackground(getColor(R.color.bg_main))
                .build();
        mRvCar.addItemDecoration(decoration);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresList(BindCarEvent event) {
        mModel.getBindCarInfo(mToken);
    }


    PowerGroupListener listener = new PowerGroupListener() {
        @Override
        public String getGroupName(int position) {
            // Every position returns the same name, so all cars fall into one group and a single
            // header stays pinned.
            BindCarInfo info = mData.get(position);
            return "1";
        }

        @Override
        public View getGroupView(int position) {
            // A new header view is inflated on each call with a fixed title; the looked-up info is
            // not used for the text.
            View view = getLayoutInflater().inflate(R.layout.title_car, null);
            TextView tvTitle = view.findViewById(R.id.tv_car_belong);

            BindCarInfo info = mData.get(position);
            tvTitle.setText("我的车辆");
            return view;
        }
    };

    @Override
    public void getBindCarInfoSuccess(List<BindCarInfo> data) {
        mData = data;
        mMyCarAdapter.setNewData(data);
    }

    @Override
    public void getMsgFail(String msg) {
        showToast(msg);
    }
}
