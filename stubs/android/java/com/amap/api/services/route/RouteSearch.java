// Stand-in for AMap's RouteSearch (the AMap search SDK needs AMap's servers): a driving query is
// answered on the main Looper with one path computed between the two points given, 9 evenly
// spaced points in two steps; invalid points get a null result and an error code.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RouteSearch {
    public static final int DRIVING_SINGLE_DEFAULT = 0;
    private static final int CODE_OK = 1000;
    private static final int CODE_INVALID_PARAMS = 1901;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        main.post(new Runnable() {
            @Override
            public void run() {
                // The path is computed on the main thread itself here; AMap runs its search off
                // that thread and only delivers the callback on it.
                DriveRouteResult result = compute(query);
                if (listener != null) {
                    listener.onDriveRouteSearched(result, result == null ? CODE_INVALID_PARAMS : CODE_OK);
                }
            }
        });
    }

    private static boolean valid(LatLonPoint p) {
        return p != null && Math.abs(p.getLatitude()) <= 90 && Math.abs(p.getLongitude()) <= 180;
    }

    /**
     * The result is a straight line, not AMap's road route. From (0,0) to (8,16) the points are
     * (0,0), (1,2) and so on to (8,16), split into steps of five and four points.
     */
    static DriveRouteResult compute(DriveRouteQuery query) {
        FromAndTo ft = query == null ? null : query.getFromAndTo();
        if (ft == null || !valid(ft.getFrom()) || !valid(ft.getTo())) {
            return null;
        }
        LatLonPoint a = ft.getFrom();
        LatLonPoint b = ft.getTo();
        List<LatLonPoint> pts = new ArrayList<>();
        for (int i = 0; i <= 8; i++) {
            pts.add(new LatLonPoint(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * i / 8,
                    a.getLongitude() + (b.getLongitude() - a.getLongitude()) * i / 8));
        }
        List<DriveStep> steps = Arrays.asList(new DriveStep(new ArrayList<>(pts.subList(0, 5))),
                new DriveStep(new ArrayList<>(pts.subList(5, 9))));
        List<DrivePath> paths = new ArrayList<>();
        paths.add(new DrivePath(steps));
        return new DriveRouteResult(paths);
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    /** Only the two points are used: the stand-in computes one path whatever the mode and limits. */
    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }
}
