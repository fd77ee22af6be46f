// Stand-in for AMap's BusRouteResult (the AMap search SDK needs AMap's servers): the app only names the
// type; the stand-in RouteSearch never produces one.
package com.amap.api.services.route;

public class BusRouteResult {
}
