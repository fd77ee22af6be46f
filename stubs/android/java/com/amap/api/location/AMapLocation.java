// Stand-in for AMap's location fix (the AMap location SDK can't be had here): an Android
// Location, as the SDK's is.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public AMapLocation(Location l) {
        super(l);
    }
}
