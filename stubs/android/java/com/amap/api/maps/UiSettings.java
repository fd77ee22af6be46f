// Stand-in for AMap's UiSettings (the AMap SDK can't be had here): the plain map draws no buttons,
// so the flags are not kept.
package com.amap.api.maps;

public final class UiSettings {
    /**
     * These do nothing here; in AMap they show or hide the map's buttons.
     */
    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
