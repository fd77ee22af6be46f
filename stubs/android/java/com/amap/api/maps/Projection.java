// Stand-in for AMap's Projection (the AMap SDK can't be had here): Web Mercator with 256-pixel
// tiles, the camera target at the view's centre.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {
    private final double scale;
    private final double cx;
    private final double cy;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.scale = 256 * Math.pow(2, camera.zoom);
        this.cx = x(camera.target.longitude);
        this.cy = y(camera.target.latitude);
        this.width = width;
        this.height = height;
    }

    private double x(double lon) {
        return (lon + 180) / 360 * scale;
    }

    private double y(double lat) {
        double s = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * scale;
    }

    /**
     * Tilt and bearing ignored here, unlike AMap, whose projection follows them.
     */
    public Point toScreenLocation(LatLng p) {
        return new Point((int) Math.round(x(p.longitude) - cx + width / 2.0),
                (int) Math.round(y(p.latitude) - cy + height / 2.0));
    }
}
