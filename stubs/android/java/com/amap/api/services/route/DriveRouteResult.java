// Stand-in for AMap's DriveRouteResult (the AMap search SDK needs AMap's servers): the paths the
// stand-in RouteSearch computed.
package com.amap.api.services.route;

import java.util.List;

public class DriveRouteResult {
    private final List<DrivePath> paths;

    public DriveRouteResult(List<DrivePath> paths) {
        this.paths = paths;
    }

    public List<DrivePath> getPaths() {
        return paths;
    }
}
