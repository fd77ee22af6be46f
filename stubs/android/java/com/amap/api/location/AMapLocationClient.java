// Stand-in for AMap's location client (the AMap location SDK needs the device and AMap's
// servers): the last known fix is the newer of Android's GPS and network providers' fixes, and
// continuous fixes are those providers' updates, delivered to the listener on the main Looper.
// Without the location permission no fix is delivered.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private final Context context;
    private AMapLocationListener listener;
    private LocationListener updates; // non-null while started

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public AMapLocation getLastKnownLocation() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        Location best = null;
        for (String provider : PROVIDERS) {
            try {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider: no fix from it
            }
        }
        return best == null ? null : new AMapLocation(best);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    // every fix of the providers that exist, on the main Looper; a second start restarts
    public void startLocation() {
        stopLocation();
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return;
        }
        LocationListener l = location -> {
            AMapLocationListener target = listener;
            if (target != null && location != null) {
                target.onLocationChanged(new AMapLocation(location));
            }
        };
        List<String> existing = lm.getAllProviders();
        for (String provider : PROVIDERS) {
            if (existing == null || !existing.contains(provider)) {
                continue;
            }
            try {
                // Fixes are passed on with no minimum time or distance; the AMap SDK instead
                // locates on its option's interval, two seconds unless set.
                lm.requestLocationUpdates(provider, 0L, 0f, l, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider: no fixes from it
            }
        }
        updates = l;
    }

    public void stopLocation() {
        if (updates == null) {
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            lm.removeUpdates(updates);
        }
        updates = null;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
