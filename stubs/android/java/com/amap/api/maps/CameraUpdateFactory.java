// Stand-in for AMap's CameraUpdateFactory (the AMap SDK can't be had here): builds the camera
// changes the plain map applies in moveCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdateFactory {
    private static final float KEEP = Float.NaN;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom, KEEP, KEEP);
    }

    public static CameraUpdate changeLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, KEEP, KEEP, KEEP);
    }

    public static CameraUpdate newCameraPosition(CameraPosition p) {
        return new CameraUpdate(p.target, p.zoom, p.tilt, p.bearing);
    }
}
