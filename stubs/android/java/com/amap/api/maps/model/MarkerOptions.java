// Stand-in for AMap's MarkerOptions (the AMap SDK can't be had here): a marker's icon and place,
// drawn by the plain MapView with the icon's bottom centre on the position.
package com.amap.api.maps.model;

public final class MarkerOptions {
    private BitmapDescriptor icon;
    private LatLng position;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /** Markers are drawn upright either way. */
    public MarkerOptions setFlat(boolean flat) {
        return this;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public LatLng getPosition() {
        return position;
    }
}
