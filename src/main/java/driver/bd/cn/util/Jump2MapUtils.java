/*
 * Launches external map apps through URI intents, either to mark a point or to plan a driving
 * route. signMap stores one target in the instance fields and then calls driver2GaoDe. The private
 * sign and route methods read those fields, so the fields must be set before any of them runs.
 * Each Baidu method falls back to its AutoNavi counterpart when the Baidu app is missing. go2Baidu
 * and go2GaoDe do not use the fields; they take both ends of a route from a BillAdressInfo, and
 * each shows a toast when its app is absent.
 */
package driver.bd.cn.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import driver.bd.cn.entity.dto.BillAdressInfo;

import java.util.List;

/**
 * @Description:   跳转地图app
 */

public class Jump2MapUtils {
    //应用程序名称
    private String mAppName = "CUNNIAO";
    //地址名称
    private String mAddressName;
    private Context mContext;
    /**
     * Target latitude and longitude, overwritten by each signMap call.
     */
    private double mLat, mLon;

    private Jump2MapUtils(){

    }

    /**
     * Holder idiom: INSTANCE is created when MapHolder is first initialised, on the first call
     * here, and JVM class initialisation makes that creation happen once.
     */
    public static Jump2MapUtils getInstance(){
        return MapHolder.INSTANCE;
    }

    public static class MapHolder {
        private static Jump2MapUtils INSTANCE = new Jump2MapUtils();
    }

    /**
     * 检验手机是否安装地图
     * @param packageName 地图应用包名
     * @return
     */
    public static boolean isInstallMap(Context context, String packageName){
        //获取packagemanager
        PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // Linear scan over every installed package, comparing package names exactly.
        for(int i = 0; i < packageInfos.size(); i++){
            PackageInfo packageInfo = packageInfos.get(i);
            if(packageInfo.packageName.equals(packageName))
                return true;
        }
        // Also returns false when the installed list is empty.
        return false;
    }

    /**
     * 经纬度转百度经纬度
     *
     * @param lat 纬度 y
     * @param lng 经度 x
     * @return {纬度, 经度}
     */
    private static double[] gg2bd(double lat, double lng) {
        // Moves to polar form, with the radius z and angle theta slightly perturbed by sine and
        // cosine terms, then back to Cartesian form and adds fixed offsets. For example, lat 0 and
        // lng 1 give z = 1 and theta ≈ -0.000003, so the result is about {0.005997, 1.0065}.
        double x = lng;
        double y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
        double bd_lat = z * Math.sin(theta) + 0.006;
        double bd_lng = z * Math.cos(theta) + 0.0065;
        // The order is {latitude, longitude}, which driver2BaiDu relies on when it reads
        // location[0] and location[1].
        return new double[]{bd_lat, bd_lng};

    }

    /**
     * 标注前往地图
     */
    public void signMap(Context context,String addrName, double lat, double lon){
        // Sets the shared fields first, because driver2GaoDe reads them. Despite the method name,
        // the result is route planning to the point, not just a marker.
        mContext = context;
        mAddressName = addrName;
        mLat = lat;
        mLon = lon;
        driver2GaoDe();
    }

    /**
     * 标注前往百度地图
     */
    private void sign2BaiDu(){
        // The app is launched only when its package is installed; otherwise the same stored point
        // goes to sign2GaoDe.
        if (Jump2MapUtils.isInstallMap(mContext,"com.baidu.BaiduMap")) {
            String address = "描述";
            //title:名称 content：描述
            String address_url = "baidumap://map/marker?location=" + mLon + "," + mLat +
                    "&title=" + mAddressName + "&content=" + address +
                    "&traffic=on&src=andr.example.app";

            Intent i = new Intent();
            i.setData(Uri.parse(address_url));
            mContext.startActivity(i);
        }else {
            sign2GaoDe();
            Log.d("--TAG--", "Jump2MapUtils sign2BaiDu()没有安装百度地图客户端");
        }
    }

    /**
     * 导航到百度地图
     */
    private void driver2BaiDu(){
        if (Jump2MapUtils.isInstallMap(mContext,"com.baidu.BaiduMap")){
            // Unlike sign2BaiDu, the destination is first converted with gg2bd.
            double[] location = Jump2MapUtils.gg2bd(mLat, mLon);
            Intent i = new Intent();
            String url = "baidumap://map/direction" +
                    "?destination=" + location[0] + "," + location[1] +
                    "&mode=driving" +
                    "&src=app.example";

            i.setData(Uri.parse(url));
            mContext.startActivity(i);
        }else {
            // Falls back to AutoNavi route planning using the same stored fields.
            driver2GaoDe();
            Log.d("--TAG--", "Jump2MapUtils sign2BaiDu()没有安装百度地图客户端");
        }
    }

    /**
     * 标注前往高德地图
     */
    private void sign2GaoDe(){
        if (isInstallMap(mContext, "com.autonavi.minimap")){
            String addUrl = "androidamap://viewMap?sourceApplication=" + mAppName +
                    "&poiname=" + mAddressName +
                    "&lat=" + mLat +
                    "&lon=" + mLon +
                    "&dev=0";

            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse(addUrl));
            // Naming the package sends the intent only to the AutoNavi app.
            intent.setPackage("com.autonavi.minimap");
            mContext.startActivity(intent);
        }else {
            ToastUtils.tMessage("手机内没有安装可支持的地图");
        }
    }

    /**
     * 导航到高德地图
     */
     private void driver2GaoDe(){
        if (isInstallMap(mContext, "com.autonavi.minimap")){
            // Only a destination is given here; its latitude, longitude and name come from the
            // stored fields.
            String routeUrl = "amapuri://route/plan/?did=BGVIS2" +
                    "&dlat=" + mLat +
                    "&dlon=" + mLon +
                    "&dname=" + mAddressName +
                    "&dev=0&t=0";

            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse(routeUrl));
            intent.setPackage("com.autonavi.minimap");
            mContext.startActivity(intent);
        }else {
            ToastUtils.tMessage("手机内没有安装可支持的地图");
        }
    }

    /**
     * 跳转百度地图包名
     */
    public void go2Baidu(Context context, BillAdressInfo addressInfo){
        // Origin and destination names are each built from province, city, area and the formatted
        // street address. coord_type=bd09ll tells Baidu the coordinates are already in its own
        // system, so no gg2bd conversion is applied.
        if (Jump2MapUtils.isInstallMap(context, "com.baidu.BaiduMap")){
            Intent intent = new Intent();
            String uri = "baidumap://map/direction?"
                    + "origin=name:" + addressInfo.getSendProvince()
                    + addressInfo.getSendCity() + addressInfo.getSendArea() + StringUtil.formatString(addressInfo.getSendAddress())
                    + "|latlng:" + addressInfo.getSendLatitude() + "," + addressInfo.getSendLongitude()
                    + "&destination=name:" + addressInfo.getReceiveProvince() + addressInfo.getReceiveCity()
                    + addressInfo.getReceiveArea() + StringUtil.formatString(addressInfo.getReceiveAddress())
                    + "|latlng:" + addressInfo.getReceiveLatitude() + "," + addressInfo.getReceiveLongitude()
                    + "&coord_type=bd09ll&mode=driving" + "&src=app.example";
            intent.setData(Uri.parse(uri));
            context.startActivity(intent);
        }else {
            ToastUtils.tMessage("请安装百度地图");
        }
    }

    /**
     * 跳转高德地图包名
     */
    public void go2GaoDe(Context context, BillAdressInfo addressInfo){
        if (isInstallMap(context, "com.autonavi.minimap")){

            //起点地址
            String slat = addressInfo.getSendLatitude();
            String slon = addressInfo.getSendLongitude();
            String sname = addressInfo.getSendProvince() + addressInfo.getSendCity()
                    + addressInfo.getSendArea() + StringUtil.formatString(addressInfo.getSendAddress());

            //终点地址
            String dlat = addressInfo.getReceiveLatitude();
            String dlon = addressInfo.getReceiveLongitude();
            String dname = addressInfo.getReceiveProvince() + addressInfo.getReceiveCity()
                    + addressInfo.getReceiveArea() + StringUtil.formatString(addressInfo.getReceiveAddress());

            // Unlike driver2GaoDe, this URL includes a start point built from the send address and
            // coordinates.
            String routeUrl = "amapuri://route/plan/?did=BGVIS2&"
                    + "&slat=" + slat
                    + "&slon=" + slon
                    + "&sname=" + sname
                    + "&dlat=" + dlat
                    + "&dlon=" + dlon
                    + "&dname=" + dname
                    + "&dev=0&t=0";

            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse(routeUrl));
            intent.setPackage("com.autonavi.minimap");
            context.startActivity(intent);
        }else {
            ToastUtils.tMessage("请安装高德地图");
        }
    }



}
