/*
 * Robolectric tests of background location reporting. A helper logs a driver in, grants the
 * location and phone-state permissions, opens the main screen and checks that it started
 * StartLocationService; the tests then run that service directly. The first test seeds an
 * in-transit waybill on the in-process server and simulates GPS fixes. It advances the main looper
 * so that each periodic report sends the latest fix, then checks the stored track, the driver's
 * last latitude, that destroying the service drops its location listeners, and that the track
 * screen shows the points. The second test checks the scheduled job, and that the job and the boot
 * broadcast each start the service again.
 */
package driver.bd.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import backend.Model;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

import driver.bd.cn.activity.DeliverTrackActivity;
import driver.bd.cn.activity.MainActivity;
import driver.bd.cn.alive.DaemonUtil;
import driver.bd.cn.alive.JobSchedulerService;
import driver.bd.cn.alive.StartLocationService;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

public class LocationReportTest extends AppTestBase {

    /** Logs in, opens the main screen and returns the service intent that it started. */
    private static Intent mainScreenStartsTheService() {
        // The permissions are granted before the main screen starts, so it finds them already held
        // when it starts.
        loggedIn("13700000001");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        start(MainActivity.class);
        return nextService(app);
    }

    private static Intent nextService(Application app) {
        // getNextStartedService removes the intent it returns, so each call checks one start; if
        // nothing was started it returns null and the next line fails the test.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(StartLocationService.class.getName(), started.getComponent().getClassName());
        return started;
    }

    private static void fix(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The fix carries the current time; simulateLocation hands it to every listener registered
        // with the shadowed LocationManager.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    @Test
    public void theHeartbeatSendsTheLatestFixToTheWaybillInTransitAndItsTrackShowsIt() throws Exception {
        Model.Waybill w = new Model.Waybill(); // in transit, as accepting and departing leave it
        w.waybillNumber = "YD20240601-TRACK";
        w.phone = "13700000001";
        w.status = 2;
        // The server keeps this same object, so the test reads w.track directly as reports are
        // stored on it.
        server.model().waybills.put(w.waybillNumber, w);

        ServiceController<StartLocationService> controller =
                Robolectric.buildService(StartLocationService.class, mainScreenStartsTheService()).create().startCommand(0, 1);
        StartLocationService service = controller.get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        fix(31.2304, 121.4737);
        // Five seconds of main-looper time lets the first report run; the upload finishes later,
        // hence waitFor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> w.track.size() == 1);
        assertEquals(31.2304, w.track.get(0).latitude, 1e-9);
        assertEquals(121.4737, w.track.get(0).longitude, 1e-9);

        // two minutes on, the next heartbeat sends the newer fix
        fix(31.2351, 121.4690);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        waitFor(() -> w.track.size() == 2);
        assertEquals(121.4690, w.track.get(1).longitude, 1e-9);
        // The same report also updates the driver's last known position on the server.
        assertEquals(31.2351, server.model().drivers.get("13700000001").lastLatitude, 1e-9);
        // once stopped, the service takes no more fixes
        controller.destroy();
        assertTrue(shadowOf((LocationManager) service.getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().isEmpty());

        // The extras name the waybill whose track the screen loads.
        Intent open = new Intent(service, DeliverTrackActivity.class).putExtra("billNumber", w.waybillNumber)
                .putExtra("bill_finish", false);
        DeliverTrackActivity track = Robolectric.buildActivity(DeliverTrackActivity.class, open).setup().get();
        TextView startTime = track.findViewById(R.id.tv_start_time);
        waitFor(() -> startTime.length() > 0);
        // The start time shown is the createTime of the first track point.
        assertEquals(w.track.get(0).createTime, startTime.getText().toString());
        AMap map = ((MapView) track.findViewById(R.id.map)).getMap();
        // Two stored points give two markers, and the second sits at the newer fix.
        assertEquals(2, map.getMapScreenMarkers().size());
        assertEquals(121.4690, map.getMapScreenMarkers().get(1).getPosition().longitude, 1e-9);
        screenshot(track, "location_track");
    }

    @Test
    public void theJobAndTheReceiverStartTheServiceAgain() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(StartLocationService.class, mainScreenStartsTheService()).create().startCommand(0, 1);
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        // The first pending job is taken as the one the service scheduled on start.
        JobInfo job = scheduler.getAllPendingJobs().get(0);
        assertEquals(JobSchedulerService.class.getName(), job.getService().getClassName());
        // With an interval of N ms, the job must wait at least N and may be put off no longer than
        // 2N.
        assertEquals(DaemonUtil.getIntervalTime(), job.getMinLatencyMillis());
        assertEquals(DaemonUtil.getIntervalTime() * 2, job.getMaxExecutionDelayMillis());

        // the job runs (its work is done when it returns)
        assertFalse(Robolectric.buildService(JobSchedulerService.class).create().get().onStartJob(null));
        // Running the job must have started the location service once more.
        nextService(app);

        // the receiver, while the holder knows the service
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling delivers the queued broadcast on the main looper before the start is checked.
        shadowOf(Looper.getMainLooper()).idle();
        nextService(app);
    }
}
