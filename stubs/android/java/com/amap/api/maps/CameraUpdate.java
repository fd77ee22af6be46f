// Stand-in for AMap's CameraUpdate (the AMap SDK can't be had here): a change of the plain map's
// camera; null or NaN parts keep the current value.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final float tilt;
    private final float bearing;

    CameraUpdate(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    CameraPosition apply(CameraPosition c) {
        float z = Float.isNaN(zoom) ? c.zoom : Math.max(3f, Math.min(20f, zoom));
        return new CameraPosition(target != null ? target : c.target, z,
                Float.isNaN(tilt) ? c.tilt : tilt, Float.isNaN(bearing) ? c.bearing : bearing);
    }
}
