/*
 * Foreground service that keeps the latest location fix and posts it to a server on each
 * heartbeat. onCreate reads the saved token and starts LocationNetWorkUtils. Its fixes arrive
 * through mHandler and are stored both in mLocationInfo and in DataManager. The
 * AbsHeartBeatService hooks supply the foreground notification, the 5000 ms and two-minute
 * timings, and onHeartBeat, which calls upLoadLocation. The upload sends the token with latitude
 * and longitude as JSON wrapped inside a second JSON object.
 */
package driver.bd.cn.alive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.R;
import driver.bd.cn.application.AppApplication;
import driver.bd.cn.entity.BaseRequest;
import driver.bd.cn.entity.dto.LocationInfo;
import driver.bd.cn.entity.request.RequestUploaLoca;
import driver.bd.cn.entity.response.SimpleResponse;
import driver.bd.cn.network.ResponseCallBack;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.util.amap.LocationNetWorkUtils;

import net.grandcentrix.tray.AppPreferences;

import okhttp3.Call;
import okhttp3.MediaType;

import org.apache.commons.lang3.StringUtils;

public class StartLocationService extends AbsHeartBeatService {

    /**
     * Most recent fix, null until the first handler message arrives; while it is null, heartbeats
     * upload nothing.
     */
    private LocationInfo mLocationInfo;
    private static final String NOTIFICATION_CHANNEL_NAME = "BackgroundLocation";
    /**
     * Per-instance flag, so the notification channel is created at most once per service object.
     */
    private boolean isCreateChannel;
    private LocationNetWorkUtils mLocationUtils;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the service. msg.obj
     * must hold a LocationInfo or the cast throws.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LocationInfo locationInfo = (LocationInfo) msg.obj;
            mLocationInfo = locationInfo;
            DataManager.getInstance().setmLocationInfo(locationInfo);
        }
    };
    private String mToken;
    private AppPreferences mAppPreferences;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mAppPreferences =  new AppPreferences(AppApplication.sApp);
        // Empty string when no token is saved; it is read once, so a later token change reaches
        // uploads only after the service is recreated.
        mToken = mAppPreferences.getString("token","");
        mLocationUtils = new LocationNetWorkUtils(this.getApplicationContext());
        mLocationUtils.requestLocation(mHandler);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("StartLocationService","service destroy");
        // Guards teardown in case the location helper was never assigned.
        if (mLocationUtils!=null){
            mLocationUtils.onDestory();
        }
    }

    @Override
    public void onStartService() {
        // startForeground posts the notification under id 1, and it requires a nonzero id.
        startForeground(1, buildNotification());
    }

    @Override
    public void onStopService() {

    }

    @Override
    public long getDelayExecutedMillis() {
        return 5000;
    }

    @Override
    public long getHeartBeatMillis() {
        // 2 * 60 * 1000 = 120000 ms, two minutes between heartbeats.
        return 2 * 60 * 1000;
    }

    @Override
    public void onHeartBeat() {
        upLoadLocation();
    }

    @Override
    public void startArm() {

    }

    private void upLoadLocation(){
        if (mLocationInfo!=null){
            Log.d("StartLocationService","uploading");
            Log.d("StartLocationService","Latitude="+mLocationInfo.getLatitude()+"   Longitude="+mLocationInfo.getLongitude());
            RequestUploaLoca requestUploaLoca = new RequestUploaLoca();
            // The stored token fills the mobile-number field.
            requestUploaLoca.setMobileNumber(mToken);
            requestUploaLoca.setLatitude(mLocationInfo.getLatitude());
            requestUploaLoca.setLongitude(mLocationInfo.getLongitude());
            BaseRequest baseRequest = new BaseRequest();
            // The inner request is serialized first, and its JSON text becomes a string field of
            // BaseRequest, so the posted body carries JSON nested as an escaped string.
            baseRequest.setEncrypt(new Gson().toJson(requestUploaLoca));
            String requestCont = new Gson().toJson(baseRequest);
            // The request runs asynchronously, and failures are only logged with no retry; the
            // next heartbeat sends a fresh position.
            OkHttpUtils.postString().url("https://api.example/cms/caravan/waybill/synchronizedWaybillTrack").mediaType(MediaType.parse("application/json; charset=utf-8")).content(requestCont).build().execute(new ResponseCallBack<SimpleResponse> (SimpleResponse.class) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e("StartLocationService",String.valueOf(e.getMessage()));
                }

                @Override
                public void onResponse(SimpleResponse response, int id) {
                    // A null response or a blank message falls back to a fixed log text.
                    if (response != null && StringUtils.isNotBlank(response.getMsg())) {
                        Log.d("StartLocationService",response.getMsg());
                    }else {
                        Log.d("StartLocationService","返回内容为空");
                    }
                }
            });
        }
    }

    /**
     * 生成Notification
     * @return Notification
     */
    private Notification buildNotification() {
        Notification notification = null;
        Notification.Builder  builder = null;
        // Android 8.0 and later need a channel, and the package name serves as its id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = null;
            if (notificationManager == null){
                notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
            }
            String channelId = getPackageName();
            // The first call on this instance creates the channel with default importance, lights
            // and a launcher badge.
            if(!isCreateChannel) {
                NotificationChannel notificationChannel = new  NotificationChannel(channelId,
                        NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);// 闪光
                notificationChannel.setLightColor(Color.BLUE); // 指定闪光是的灯光颜色
                notificationChannel.setShowBadge(true); // 桌面launcher消息角标
                notificationManager.createNotificationChannel(notificationChannel);
                isCreateChannel = true;
            }
            builder = new Notification.Builder(AppApplication.sApp, channelId);
        }  else{
            builder = new Notification.Builder(AppApplication.sApp);
        }
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("示例物流")
                .setContentText("正在后台运行")
                .setWhen(System.currentTimeMillis());
        // Before 4.1, build() is unavailable, so the older getNotification is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else{
            notification = builder.getNotification();
        }

        return notification;
    }


}
