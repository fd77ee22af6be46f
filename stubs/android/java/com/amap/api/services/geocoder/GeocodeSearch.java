// Stand-in for AMap's GeocodeSearch (the AMap search SDK needs AMap's servers): the app only
// names the type, so it is empty.
package com.amap.api.services.geocoder;

public class GeocodeSearch {
}
