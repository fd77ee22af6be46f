/*
 * Shows a driving route between a bill's sender and receiver coordinates on an AMap MapView and
 * lets the driver hand off to an external navigation app. onCreate forwards the map lifecycle and
 * sets up the map and RouteSearch once. initCustomer then reads the BillAdressInfo extra and calls
 * planRouting, which starts an asynchronous drive search. The answer arrives in
 * onDriveRouteSearched and is drawn as one polyline. searchLocation is a second route that finds
 * both ends by POI keyword search, chaining the start lookup into the end lookup before planning;
 * the location button recenters on the last cached fix and the navigation button opens a bottom
 * dialog offering two map apps.
 */
package driver.bd.cn.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.entity.dto.BillAdressInfo;
import driver.bd.cn.entity.dto.DataLocation;
import driver.bd.cn.util.Jump2MapUtils;
import driver.bd.cn.util.StringUtil;
import driver.bd.cn.widget.dialog.HowsoDialog;
import driver.bd.cn.widget.dialog.IDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements RouteSearch.OnRouteSearchListener so routeSearch can report results to this activity;
 * only the drive callback does any work, and the bus, walk and ride callbacks are empty.
 */
public class RoutingActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {


    @BindView(R.id.map)
    MapView mMap;
    /**
     * Map controller taken from mMap once in onCreate; every camera move and the route polyline go
     * through it.
     */
    private AMap aMap;
    /**
     * Coordinates of the latest POI hit in searchLocation, copied into whichever DataLocation that
     * search fills.
     */
    private double mCurrentLat;
    private double mCurrentLng;
    private boolean isFirst = true;
    private String mAddress;
    private PoiSearch mPoiSearch;
    /**
     * End and start points filled by searchLocation; planRouting reads its coordinates from
     * mAddressInfo, not from these.
     */
    private DataLocation mEndData;
    private DataLocation mStartData;
    /**
     * Created lazily on a location button click; it stays null if construction throws, which the
     * click handler checks.
     */
    private AMapLocationClient mLocationClient;
    /**
     * Bill taken from the "address_info" extra; planRouting and both navigation buttons read its
     * sender and receiver fields.
     */
    private BillAdressInfo mAddressInfo;
    /**
     * Shared route searcher whose listener is this activity, so each calculateDriveRouteAsyn call
     * ends in onDriveRouteSearched.
     */
    private RouteSearch routeSearch;
    private GeocodeSearch mGeocodeSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView needs its own onCreate with the saved state before the map is used.
        mMap.onCreate(savedInstanceState);
        // The null check limits setup to one pass; the built-in location button and zoom controls
        // are hidden, leaving recentering to the rl_location click handler.
        if (aMap == null) {
            aMap = mMap.getMap();
            UiSettings mUiSettings = aMap.getUiSettings();
            mUiSettings.setMyLocationButtonEnabled(false);
            mUiSettings.setZoomControlsEnabled(false);
            // routeSearch is only created here, so planRouting must not run before this block.
            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(this);
        }
        // Runs last because planRouting needs routeSearch and the intent data.
        initCustomer();
    }

    //移动到某个坐标
    private void moveToDefaultPosition() {
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                new LatLng(30.665, 104.065), 15, 0, 0));
        aMap.moveCamera(mCameraUpdate);
    }

    /**
     * Same as moveToDefaultPosition but for the given point at the wider zoom 13.
     */
    private void moveToPosition(double lat, double lng) {
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                new LatLng(lat, lng), 13, 0, 0));
        aMap.moveCamera(mCameraUpdate);
    }

    //路线规划

    private void planRouting() {
        // Both points come from the bill's string latitude and longitude fields, converted by
        // StringUtil.formatStringToDouble; a null bill shows a toast instead of searching.
        if (null != mAddressInfo) {
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    new LatLonPoint(StringUtil.formatStringToDouble(mAddressInfo.getSendLatitude()), StringUtil.formatStringToDouble(mAddressInfo.getSendLongitude())),
                    new LatLonPoint(StringUtil.formatStringToDouble(mAddressInfo.getReceiveLatitude()), StringUtil.formatStringToDouble(mAddressInfo.getReceiveLongitude())));
            // Single default driving strategy with no waypoints, no avoid areas and an empty
            // avoid-road name; the result is posted to onDriveRouteSearched.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DRIVING_SINGLE_DEFAULT, null, null, "");
            routeSearch.calculateDriveRouteAsyn(query);
        } else {
            Toast.makeText(this, "驾车定位数据无效", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView saves its own state alongside the activity's.
        mMap.onSaveInstanceState(outState);
    }

    /**
     * Searches searchValue as a POI keyword with no type or city filter and uses the first hit of
     * page one (at most 15 items). With isStart true it stores the hit as mStartData and then
     * searches the receiver address; with isStart false it stores mEndData and calls planRouting.
     * So a successful start lookup followed by a successful end lookup ends in a route request.
     */
    private void searchLocation(String searchValue, final boolean isStart) {
        PoiSearch.Query query = new PoiSearch.Query(searchValue, "", "");
        query.setPageSize(15);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);//设置查第一页
        mPoiSearch = new PoiSearch(this, query);
        mPoiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(final PoiResult poiResult, final int rCode) {
                // 1000 is the AMap search success code; any other code shows a toast and stops the
                // chain.
                if (rCode == 1000) {
                    final LatLonPoint mPoint = poiResult.getPois().get(0).getLatLonPoint();
                    LatLng latLng = new LatLng(mPoint.getLatitude(), mPoint.getLongitude());
                    // changeLatLng recenters on the hit while keeping the current zoom.
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                    mAddress = poiResult.getPois().get(0).getTitle();
                    mCurrentLat = mPoint.getLatitude();
                    mCurrentLng = mPoint.getLongitude();
                    if (isStart) {
                        mStartData = new DataLocation();
                        // The stored address is the text that was searched, not the POI title,
                        // which goes to mAddress instead.
                        mStartData.setAddress(searchValue);
                        mStartData.setLat(mCurrentLat);
                        mStartData.setLng(mCurrentLng);
                        // The receiver's province, city, area and address are joined with no
                        // separator, so parts A, B, C and D become the keyword "ABCD".
                        searchLocation(mAddressInfo.getReceiveProvince()+mAddressInfo.getReceiveCity()+mAddressInfo.getReceiveArea()+mAddressInfo.getReceiveAddress(), false);
                    } else {
                        mEndData = new DataLocation();
                        mEndData.setAddress(searchValue);
                        mEndData.setLat(mCurrentLat);
                        mEndData.setLng(mCurrentLng);
                        planRouting();
                    }
                } else {
                    showToast("位置检索异常");
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }

        });
        mPoiSearch.searchPOIAsyn();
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
        if (mMap != null) {
            mMap.onDestroy();
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_rounting;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        setCentreTitle("路线导航");
    }


    protected void initCustomer() {
        // getExtras() is null when the intent carries no extras, which throws here; a missing
        // "address_info" key leaves mAddressInfo null, and planRouting then shows a toast.
        mAddressInfo = (BillAdressInfo) getIntent().getExtras().getSerializable("address_info");
        planRouting();
    }



    @OnClick({R.id.tv_navigation, R.id.rl_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_location:
                // Construction is retried on each click until it succeeds; a failure is only
                // printed.
                if (mLocationClient == null) {
                    try {
                        mLocationClient = new AMapLocationClient(getApplicationContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Uses only the cached last known fix and requests no fresh location. A null fix, or
                // no client, shows a toast.
                AMapLocation lastKnownLocation = mLocationClient == null ? null : mLocationClient.getLastKnownLocation();
                if (lastKnownLocation != null) {
                    LatLng latLng = new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
                    // changeLatLng moves the center only, keeping the current zoom.
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                } else {
                    showToast("定位信息获取异常");
                }
                break;
            case R.id.tv_navigation:
                showMapChooseDialog();
                break;
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        Log.e("CF", "onDriveRouteSearched: "+errorCode );
        // a failed search delivers no result
        if (driveRouteResult == null || driveRouteResult.getPaths() == null) {
            return;
        }
        // Points of every path and every step are appended in order into one list, so several
        // returned paths are drawn as one joined line.
        List<DrivePath> pathList = driveRouteResult.getPaths();
        List<LatLng> driverPath = new ArrayList<>();
        for (DrivePath dp : pathList) {
            List<DriveStep> stepList = dp.getSteps();
            for (DriveStep ds : stepList) {
                List<LatLonPoint> points = ds.getPolyline();
                for (LatLonPoint llp : points) {
                    driverPath.add(new LatLng(llp.getLatitude(), llp.getLongitude()));
                }
            }
        }
        int driverPathSize = driverPath.size();
        // Centers on the middle point by index, not by distance: with 9 points the camera goes to
        // index 4.
        if (driverPathSize>0){
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(driverPath.get(driverPathSize / 2)));
        }
        // clear removes any earlier route before the new line is added, so a repeated search does
        // not stack polylines.
        aMap.clear();
        // Width 40 pixels, textured, not geodesic, in green at alpha 200 of 255.
        aMap.addPolyline(new PolylineOptions().
                addAll(driverPath).width(40).setUseTexture(true).geodesic(false).color(Color.argb(200, 37, 255, 20)));
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }


    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * Builds a dialog at full screen width anchored to the bottom from the dialog_choose_pic
     * layout and relabels its two rows. Each row passes mAddressInfo to Jump2MapUtils for the
     * chosen external map app and then dismisses, while Cancel only dismisses.
     */
    private void showMapChooseDialog() {
        new HowsoDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_choose_pic)
                .setScreenWidthP(1f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.4f)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        // The ids keep the layout's own names; the first row becomes the AMap
                        // option and the second the Baidu option.
                        TextView tvAMap = view.findViewById(R.id.tv_select_from_gralay);
                        TextView tvBaiduMap = view.findViewById(R.id.tv_select_from_capture);
                        TextView tvCancel = view.findViewById(R.id.tv_cancel);
                        tvAMap.setText("高德地图");
                        tvBaiduMap.setText("百度地图");
                        tvAMap.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Jump2MapUtils.getInstance().go2GaoDe(mContext,mAddressInfo);
                                dialog.dismiss();
                            }
                        });

                        tvBaiduMap.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Jump2MapUtils.getInstance().go2Baidu(mContext,mAddressInfo);
                                dialog.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setCancelableOutSide(true)
                .setAnimStyle(0)
                .setCancelable(false)
                .show();
    }

}
