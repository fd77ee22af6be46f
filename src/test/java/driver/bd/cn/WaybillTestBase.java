/*
 * Prepares each test with the seeded driver and supplies helpers for seeding data and driving the
 * UI. driverReady runs before every test. It logs in, empties the server's waybills and batches,
 * sets a location fix and grants the camera and storage permissions. waybill creates records
 * through the server's HTTP endpoint, and set moves them to a status. clickIn, tap and drag act as
 * a finger would, and each ends by idling the main Looper so that the app's posted work has run
 * before the test reads anything.
 */
package driver.bd.cn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Model;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import driver.bd.cn.entity.dto.LocationInfo;
import driver.bd.cn.util.DataManager;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** The seeded driver, logged in, with a location fix; waybills made by accepting a line's order. */
public abstract class WaybillTestBase extends AppTestBase {

    @Before
    public void driverReady() {
        loggedIn("13700000001");
        // Both maps are emptied so that each test sees only the waybills and batches it makes
        // itself.
        server.model().waybills.clear();
        server.model().batches.clear();
        // Departure and arrival need a fix. WaybillTest clears it to check the 请开启定位权限 toast.
        DataManager.getInstance().setmLocationInfo(new LocationInfo(31.25, 121.45));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Accepts an order on the seeded line through the server's accept endpoint, then puts it in the status. */
    protected static Model.Waybill waybill(String lineId, int status) throws Exception {
        JsonObject order = new JsonObject();
        // id is the line id passed in, such as "2001".
        order.addProperty("id", lineId);
        order.addProperty("driverIdCard", "110101198503151234");
        order.addProperty("carNumber", "沪A12345");
        order.addProperty("weight", "30000");
        order.addProperty("quantity", "600");
        order.addProperty("volume", "36");
        JsonObject envelope = new JsonObject();
        // The order goes as a JSON string under the envelope's encrypt property.
        envelope.addProperty("encrypt", order.toString());
        Request post = new Request.Builder().url(server.url() + "/cms/caravan/waybill/createLineWaybill")
                .post(RequestBody.create(MediaType.parse("application/json"), envelope.toString())).build();
        // The call runs synchronously on its own OkHttpClient, and try-with-resources closes the
        // response.
        try (Response r = new OkHttpClient().newCall(post).execute()) {
            JsonObject reply = JsonParser.parseString(r.body().string()).getAsJsonObject();
            // The reply is the failure message, so a refused order shows the server's own answer.
            assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
            // data holds the new waybill number, which is the key into the server's waybills map.
            Model.Waybill w = server.model().waybills.get(reply.get("data").getAsString());
            set(w, status);
            return w;
        }
    }

    protected static void set(Model.Waybill w, int status) {
        w.status = status;
        // The waybill and its batch are kept at the same status. The batch is found by batchNumber
        // and must exist, or this throws NullPointerException.
        server.model().batches.get(w.batchNumber).status = status;
    }

    /** The view of the HowsoDialog shown last on the activity. */
    protected static View dialog(Activity activity) {
        // The lookup uses the platform FragmentManager, not the support one. The dialog is shown
        // after the click returns, so the lookup waits for it.
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("HowsoDialog") != null);
        return activity.getFragmentManager().findFragmentByTag("HowsoDialog").getView();
    }

    protected static void clickIn(View root, int id) {
        root.findViewById(id).performClick();
        // Idling runs the handlers and updates the click posted, so the caller can read the result
        // right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the opener, then 从相册选择 on the sheet it brings up; returns the album request. */
    protected static Intent openAlbum(Activity activity, View opener) {
        opener.performClick();
        // The opener shows a picture sheet that is itself a HowsoDialog, so dialog() finds it.
        clickIn(dialog(activity), R.id.tv_select_from_gralay);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // The exact intent is returned because receiveResult matches it to find the request code.
        return pick;
    }

    /** Picks a small JPEG of one colour from the album. */
    protected static void pickFromAlbum(Activity activity, View opener, int color) throws Exception {
        Intent pick = openAlbum(activity, opener);
        File jpg = File.createTempFile("album", ".jpg");
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // The picture is a 64 × 48 px bitmap filled with one colour, written as a JPEG at quality
        // 90.
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries the file's Uri as its data, as an album pick does.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
    }

    /** Clicks the view showing the text, or its nearest clickable parent, as a finger on it would. */
    protected static void tap(View root, String text) {
        View v = find(root, text);
        // The failure lists the texts that are visible, to show what could have been tapped.
        if (v == null) throw new AssertionError("no " + text + " in " + visibleTexts(root));
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static View find(View v, String text) {
        // A hidden subtree is skipped, so a view that is gone or invisible is never found.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Only the full text matches, with no trimming and no partial match.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            // The search is depth-first with children in order, so the first match wins.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Drags a finger across the view from (x, y0) to (x, y1). */
    protected static void drag(View v, float x, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 10; i++) {
            // The drag is ten moves, 10 ms apart, each a tenth of the way. For y0 = 100 and y1 =
            // 600, the moves land at 150, 200 and so on up to 600, and the lift comes at 120 ms.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the view out 1080 px wide, as on a phone. */
    protected static <V extends View> V laidOut(V v, int height) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, height > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
        return v;
    }

    /** A dialog's view drawn into target/screens/name.png. */
    protected static void screenshot(View dialogView, String name) throws Exception {
        laidOut(dialogView, 0);
        // The bitmap is as tall as the view measured at 1080 px wide, over a white background.
        Bitmap bitmap = Bitmap.createBitmap(1080, dialogView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        dialogView.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the folder is created if missing.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
