// Stand-in for AMap's PoiItem (the AMap search SDK can't be had here): a named point.
package com.amap.api.services.core;

public class PoiItem {
    private LatLonPoint point;
    private String title;

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }
}
