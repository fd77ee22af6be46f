/*
 * Draws a waybill's recorded driving track on a map. init reads the waybill number and finished
 * flag from the intent extras, sets up the map, shows a progress dialog and asks the position
 * model for the points. The model reports back through getDriverPositionSuccess or fail, and both
 * hide the dialog. Kept points become a start marker, one marker for each later point and a
 * polyline through them all. The MapView is handed the activity's lifecycle calls.
 */
package driver.bd.cn.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.entity.dto.DriverPositionInfo;
import driver.bd.cn.model.IDriverPositonModel;
import driver.bd.cn.model.impl.DriverPostiontModel;
import driver.bd.cn.view.IDriverTrackView;

import java.util.ArrayList;
import java.util.List;

public class DeliverTrackActivity extends BaseActivity implements IDriverTrackView{

    @BindView(R.id.map)
    MapView mMap;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    private AMap aMap;//地图对象
    /**
     * Set from the bill_finish extra; when true, the last kept point gets the end icon instead of
     * a waypoint icon.
     */
    private boolean mIsFinish;
    private IDriverPositonModel mModel;
    private String mWallBillNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relays the saved state to the map view; mMap must already be bound when super.onCreate
        // returns, or this line throws.
        mMap.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMap.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMap.onDestroy();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_delivertrack;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setCentreTitle("运单轨迹");
        mModel = new DriverPostiontModel(this);
        // Reads both values from the extras bundle, so the intent must carry extras; an absent
        // bill_finish reads as false and an absent billNumber as null.
        mIsFinish=getIntent().getExtras().getBoolean("bill_finish");
        mWallBillNum=getIntent().getExtras().getString("billNumber");

        // Sets up the map only while aMap is unset: location and zoom buttons hidden, zoom level
        // 15.
        if (aMap == null) {
            aMap = mMap.getMap();//初始化地图
            UiSettings mUiSettings = aMap.getUiSettings();
            //定位按钮是否显示
            mUiSettings.setMyLocationButtonEnabled(false);
            //缩放按钮是否显示
            mUiSettings.setZoomControlsEnabled(false);
            //设置地图默认缩放级别
            aMap.moveCamera(CameraUpdateFactory.zoomTo(15));

        }
        showProDialogHint();
        mModel.getPositionInfo(mWallBillNum);

    }


    private void initData(List<DriverPositionInfo> data) {
        //数据初始化
        hideProDialogHint();
        if (data != null && data.size() > 0) {
            List<DriverPositionInfo> positionInfos = new ArrayList<>();
            for (DriverPositionInfo info : data) {
                // Keeps a point only if both latitude and longitude are above zero; for example,
                // latitude 0 with longitude 116.4 is dropped, while 39.9 with 116.4 is kept.
                if (info.getLatitude() > 0 && info.getLongitude() > 0) {
                    positionInfos.add(info);
                }
            }
            // 没有有效坐标时不绘制
            if (positionInfos.isEmpty()) {
                return;
            }
            // The first kept point gives the start marker, the camera centre, the start time and
            // the first polyline vertex; the last kept point gives the end time.
            double startLat = positionInfos.get(0).getLatitude();
            double startLng = positionInfos.get(0).getLongitude();
            mTvStartTime.setText(positionInfos.get(0).getCreateTime());
            mTvEndTime.setText(positionInfos.get(positionInfos.size() - 1).getCreateTime());
            MarkerOptions markerOptionStart = new MarkerOptions();
            markerOptionStart.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_qd)));
            markerOptionStart.setFlat(true);
            markerOptionStart.position(new LatLng(startLat, startLng));
            aMap.addMarker(markerOptionStart);
            List<LatLng> latLngs = new ArrayList<LatLng>();
            latLngs.add(new LatLng(startLat, startLng));
            aMap.moveCamera(CameraUpdateFactory
                    .changeLatLng(new LatLng(startLat, startLng)));
            for (int i = 1; i < positionInfos.size(); i++) {
                MarkerOptions markerOption = new MarkerOptions();
                // With three kept points, i runs 1 and 2: point 1 gets the waypoint icon, and
                // point 2 gets the end icon if the bill is finished, otherwise the waypoint icon
                // too. With one kept point the loop is skipped and only the start marker is drawn.
                if (mIsFinish && i== positionInfos.size() - 1) {
                    markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_zd)));
                }else {
                    markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_zjd)));//地图上绘制节点
                }
                markerOption.setFlat(true);
                markerOption.position(new LatLng(positionInfos.get(i).getLatitude(), positionInfos.get(i).getLongitude()));
                aMap.addMarker(markerOption);
                latLngs.add(new LatLng(positionInfos.get(i).getLatitude(), positionInfos.get(i).getLongitude()));
            }
            // A single polyline, width 10 in color_3f7ef8, joins the kept points in list order.
            aMap.addPolyline(new PolylineOptions().
                    addAll(latLngs).width(10).color(getResources().getColor(R.color.color_3f7ef8)));
        }

    }

    @Override
    public void getDriverPositionSuccess(List<DriverPositionInfo> data) {
        initData(data);
    }

    /**
     * Hides the progress dialog shown in init before showing the message.
     */
    @Override
    public void fail(String msg) {
        hideProDialogHint();
        showToast(msg);
    }
}
