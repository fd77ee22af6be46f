// Stand-in for AMap's location callback (the AMap location SDK can't be had here): each fix the
// AMapLocationClient stand-in receives, on the main Looper.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
