/*
 * Runs continuous AMap location and forwards each fix to the caller's Handler as a Message whose
 * obj is a LocationInfo with latitude and longitude. requestLocation stores the handler, creates
 * the client on first use and starts it. onDestory stops and destroys the client and clears the
 * handler, so any later callback is dropped. Calling requestLocation again only swaps the handler
 * and restarts the existing client.
 */
package driver.bd.cn.util.amap;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

import driver.bd.cn.entity.dto.LocationInfo;

/**
 * 高德连续定位：每次定位结果以 LocationInfo 发给调用方的 Handler
 */
public class LocationNetWorkUtils {
    private static final String TAG = "LocationNetWorkUtils";

    private final Context mContext;
    private AMapLocationClient mLocationClient;
    private Handler mHandler;//接收定位结果

    // 定位回调：经纬度包成 LocationInfo 发出去
    private final AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // The field is read once into a local, so a concurrent onDestory cannot null it
            // between the check and the send.
            Handler handler = mHandler;
            if (aMapLocation == null || handler == null) {
                return;
            }
            Message msg = handler.obtainMessage();
            msg.obj = new LocationInfo(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            handler.sendMessage(msg);
        }
    };

    public LocationNetWorkUtils(Context context) {
        // Keeps the application context when there is one, so the long-running client does not
        // hold an activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * 开始连续定位
     */
    public void requestLocation(Handler handler) {
        mHandler = handler;
        if (mLocationClient == null) {
            try {
                mLocationClient = new AMapLocationClient(mContext);
            } catch (Exception e) {
                // 定位客户端创建失败，不定位
                Log.e(TAG, String.valueOf(e.getMessage()));
                // The client stays null, so the next requestLocation tries to create it again.
                return;
            }
            mLocationClient.setLocationListener(mLocationListener);
        }
        mLocationClient.startLocation();
    }

    /**
     * 停止定位，释放定位客户端
     */
    public void onDestory() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            // Nulling the client lets a later requestLocation build a new one after it has been
            // destroyed.
            mLocationClient = null;
        }
        mHandler = null;
    }
}
