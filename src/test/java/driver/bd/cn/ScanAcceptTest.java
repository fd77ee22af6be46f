/*
 * Runs the driver's scan-and-accept flow against the test server's model. It logs in, opens the
 * scanner from the home screen, answers system and in-app permission prompts, and feeds QR codes
 * either as gallery pictures or as camera preview frames. As the tests show, codes ending in ,1
 * open a customer's line list and codes ending in ,2 open one line's detail, where the line is
 * accepted. Each test starts with a back camera registered and no waybills or batches. After an
 * accept, openWaybill reads the single waybill whose status is not 0, and tests set that status to
 * 0 to let a later accept through.
 */
package driver.bd.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Model;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import driver.bd.cn.activity.CarLeaderChooseActivity;
import driver.bd.cn.activity.CarListArrangeActivty;
import driver.bd.cn.activity.MainActivity;
import driver.bd.cn.activity.ScanDetailActivity;
import driver.bd.cn.activity.ScanLineActivity;
import driver.bd.cn.widget.dialog.PermissionDialog;
import driver.bd.cn.zxing.CaptureActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * The shadow is applied to every test in the class, so the gallery pictures registered by
 * qrPicture decode into real bitmaps.
 */
@Config(shadows = ScanAcceptTest.GalleryBitmap.class)
public class ScanAcceptTest extends AppTestBase {
    /**
     * Every login here uses this number, and the extra car in loadingPhotoCarAndLeaderAreChosen is
     * linked to it.
     */
    static final String PHONE = "13700000001";

    /** Robolectric answers MediaStore's getBitmap with a blank picture; this runs the framework's own code. */
    @Implements(MediaStore.Images.Media.class)
    public static class GalleryBitmap {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) {
            return reflector(Media.class).getBitmap(resolver, uri);
        }

        @ForType(MediaStore.Images.Media.class)
        interface Media {
            @Static
            @Direct
            Bitmap getBitmap(ContentResolver resolver, Uri uri);
        }
    }

    @Before
    public void phoneWithACameraAndNoOpenWaybill() {
        // A back-facing camera with id 0 gives the scanner a camera to open and preview.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        // Emptying waybills and batches keeps an earlier test's open waybill from refusing this
        // test's accept, and lets openWaybill count only this test's waybills.
        server.model().waybills.clear();
        server.model().batches.clear();
    }

    static void grant(String... permissions) {
        // Grants at system level for the whole application; the app's own PermissionDialog can
        // still appear afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Logs in by password; the home screen is where scanning starts. */
    static MainActivity login() {
        // The intent from logInByPassword starts the home screen as a logged-in driver, and setup
        // drives it to the resumed state.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logInByPassword(PHONE, "123456")).setup().get();
        shadowOf(main).clearNextStartedActivities(); // its location permission request
        return main;
    }

    static List<String> dialogTexts() {
        // Texts of the newest dialog, in the order visibleTexts walks its views; callers compare
        // the whole list or its first entry.
        return visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Answers the app's own permission prompt (the system permission being granted). */
    static void answerPrompt(boolean allow) {
        // Fails at once if the newest dialog is not the app's prompt, so a different dialog is
        // never clicked by mistake.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof PermissionDialog);
        prompt.findViewById(allow ? R.id.tv_permission_confirm : R.id.tv_permission_cancel).performClick();
        // Idling the main looper runs whatever the tap posted before the caller checks the
        // outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app asks once for the camera and once for the album. */
    static void allowIfAsked() {
        // Only a PermissionDialog that is still showing is answered; otherwise nothing is clicked,
        // so callers may use this whether or not the app asked.
        if (ShadowDialog.getLatestDialog() instanceof PermissionDialog && ShadowDialog.getLatestDialog().isShowing()) {
            answerPrompt(true);
        }
    }

    /** The home screen's scan shortcut, the camera allowed in the app's prompt. */
    static CaptureActivity scanner(MainActivity main) {
        // The scanner's camera prompt, if any, shows while it starts, so allowIfAsked runs after
        // next has taken the new activity.
        click(main, R.id.ll_scan);
        CaptureActivity capture = next(main, CaptureActivity.class);
        allowIfAsked();
        return capture;
    }

    /** A picture in the gallery showing the QR code of the given text. */
    static Uri qrPicture(String text) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 300 by 300 PNG of the code, kept in memory and served through the shadow resolver
        // under a media uri.
        MatrixToImageWriter.writeToStream(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300), "PNG", png);
        // The last segment comes from the text's hash, so each text gets its own uri and a
        // repeated text registers a fresh stream under the same one.
        Uri uri = Uri.parse("content://media/external/images/media/" + Math.abs(text.hashCode()));
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        return uri;
    }

    /** Hands the picture back as the gallery's answer to the last request. */
    static void pickFromGallery(Activity activity, String qrText) throws Exception {
        // The next started activity must be the picker; any other intent fails the action check.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(qrPicture(qrText)));
        // Idling lets the activity decode the picture and act on its code before the caller looks
        // at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scans the code of a line from a gallery picture; the line's detail screen, filled in. */
    static ScanDetailActivity scanLine(MainActivity main, String lineId) throws Exception {
        CaptureActivity capture = scanner(main);
        click(capture, R.id.tv_title_right);
        allowIfAsked();
        // The ,2 suffix makes it a line code, which goes straight to ScanDetailActivity instead of
        // the line list.
        pickFromGallery(capture, lineId + ",2");
        assertTrue(capture.isFinishing());
        ScanDetailActivity detail = next(capture, ScanDetailActivity.class);
        // The detail fills in from the server asynchronously; the screen counts as ready only once
        // both the route name and the car number are non-empty.
        waitFor(() -> text(detail, R.id.tv_route_name).length() > 0 && text(detail, R.id.tv_car_num).length() > 0);
        return detail;
    }

    static boolean shown(Activity activity, int id) {
        // isShown is true only when the view and every ancestor are visible and attached to a
        // window, so a hidden parent also makes it false.
        return activity.findViewById(id).isShown();
    }

    /** Taps 接单 and returns the toast. */
    static String accept(ScanDetailActivity detail) {
        // Resetting first lets waitForToast see only the toast from this tap, not one left from an
        // earlier step.
        ShadowToast.reset();
        click(detail, R.id.ll_accept);
        SystemClock.sleep(1100); // the accept button ignores a second tap within a second
        return waitForToast();
    }

    /** Uploads a loading photo from the gallery, as the 上传装货照片 sheet offers. */
    static void uploadPhoto(ScanDetailActivity detail) throws Exception {
        // The tap opens the photo sheet that Pictures.howso finds; choosing the gallery entry
        // starts ACTION_PICK, which pickFromGallery answers with a QR picture whose text plays no
        // part here.
        click(detail, R.id.ll_upload_pic);
        Pictures.howso(detail).findViewById(R.id.tv_select_from_gralay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pickFromGallery(detail, "装货照片");
        // The picture container becomes visible once the app has taken the picked photo.
        waitFor(() -> shown(detail, R.id.rl_pic_container));
    }

    /** The driver's one open waybill on the server. */
    static Model.Waybill openWaybill() {
        List<Model.Waybill> open = new ArrayList<>();
        for (Model.Waybill w : server.model().waybills.values()) {
            // Any status other than 0 counts as open, and exactly one must exist for the assertion
            // to pass.
            if (w.status != 0) open.add(w);
        }
        assertEquals(1, open.size());
        return open.get(0);
    }

    @Test
    public void albumScanOfACustomerCodeAndOfALineCode() throws Exception {
        // With both permissions granted at system level, only the app's own prompts remain.
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = login();
        CaptureActivity capture = scanner(main);
        screenshot(capture, "scan_capture");

        // the album is asked for once
        click(capture, R.id.tv_title_right);
        // The in-app album prompt shows on the first tap only; the later tap finds no dialog
        // showing.
        assertEquals("“示例物流”想访问您的相册", dialogTexts().get(0));
        answerPrompt(true);
        // a code that is not the app's is ignored and the scanner stays
        pickFromGallery(capture, "https://example.com/not-ours");
        // An unrecognised code leaves the scanner open, so another picture can be tried.
        assertFalse(capture.isFinishing());

        click(capture, R.id.tv_title_right);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A ,1 code is a customer's: the scanner finishes and ScanLineActivity gets the part
        // before the comma as scanid.
        pickFromGallery(capture, "1001,1");
        assertTrue(capture.isFinishing());
        ScanLineActivity lines = next(capture, ScanLineActivity.class);
        assertEquals("1001", lines.getIntent().getStringExtra("scanid"));
        // The list loads asynchronously; waiting for one of customer 1001's lines and then
        // checking the other makes sure both rows arrived.
        waitFor(() -> visibleTexts(lines.getWindow().getDecorView()).contains("上海-杭州钢材线"));
        assertTrue(visibleTexts(lines.getWindow().getDecorView()).contains("上海-苏州水泥线"));

        // a line's code opens the line itself
        ScanDetailActivity detail = scanLine(main, "2003");
        assertEquals("天津-北京大米线", text(detail, R.id.tv_route_name));
        assertEquals("北方粮油配送项目", text(detail, R.id.tv_company_name));
        assertEquals("沪A12345", text(detail, R.id.tv_car_num));
        assertEquals("王师傅", text(detail, R.id.tv_car_driver));

        // a well-formed code the server does not know shows the server's message
        capture = scanner(main);
        click(capture, R.id.tv_title_right);
        // 9999 has the ,2 form but matches no line, so the detail screen still opens, shows the
        // server's message and leaves its fields empty.
        pickFromGallery(capture, "9999,2");
        ScanDetailActivity unknown = next(capture, ScanDetailActivity.class);
        assertEquals("二维码无效", waitForToast());
        assertEquals("", text(unknown, R.id.tv_route_name));
        click(unknown, R.id.ll_accept); // no order to accept: nothing happens
        assertFalse(unknown.isFinishing());
    }

    @Test
    public void refusedPermissionsAndPrompts() {
        // No permission is granted in this test, so the scanner makes a real system request that
        // the test answers itself.
        MainActivity main = login();
        click(main, R.id.ll_scan);
        CaptureActivity capture = next(main, CaptureActivity.class);
        String[] camera = {Manifest.permission.CAMERA};
        assertTrue(Arrays.asList(shadowOf(capture).getLastRequestedPermission().requestedPermissions).contains(camera[0]));
        // The denial is delivered by calling the callback directly with the request code the
        // activity used, since no system dialog exists to answer.
        capture.onRequestPermissionsResult(shadowOf(capture).getLastRequestedPermission().requestCode, camera, new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("相机未开启", "请在系统设置中开启相机权限", "取消", "去设置"), dialogTexts());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button, 去设置, opens the app's details page in system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(capture).getNextStartedActivity().getAction());

        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE};
        click(capture, R.id.tv_title_right);
        // The album button asks for read storage, and denying it shows a dialog headed 手机存储未开启.
        assertEquals(storage[0], shadowOf(capture).getLastRequestedPermission().requestedPermissions[0]);
        capture.onRequestPermissionsResult(shadowOf(capture).getLastRequestedPermission().requestCode, storage, new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("手机存储未开启", dialogTexts().get(0));

        // with the system permission granted, saying no in the app's camera prompt closes the scanner
        grant(camera);
        // Scanning again from the same home screen starts a new CaptureActivity, which next picks
        // up.
        click(main, R.id.ll_scan);
        CaptureActivity again = next(main, CaptureActivity.class);
        assertEquals("“示例物流”想访问您的相机", dialogTexts().get(0));
        answerPrompt(false);
        assertTrue(again.isFinishing());
    }

    /** An NV21 preview frame (luminance first) of the camera's size showing the QR code. */
    static byte[] frame(Camera camera, String text) throws Exception {
        // Works from the preview size the shadow camera reports. For a 640x480 preview, for
        // example, the code is 440 pixels square and the buffer holds 460800 bytes (307200
        // luminance plus half as much chroma). The code then starts 20 rows down and 100 columns
        // in, centred across the width.
        Camera.Size size = camera.getParameters().getPreviewSize();
        int side = Math.min(size.width, size.height) - 40;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // Filling the whole buffer with 0xFF paints a white page; afterwards only the dark modules
        // are set to 0.
        Arrays.fill(nv21, (byte) 0xFF);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // Each dark module writes 0 into the luminance plane at row y+20 and column x
                // shifted by half the spare width; the chroma bytes after width*height are never
                // touched.
                if (code.get(x, y)) nv21[(y + 20) * size.width + x + (size.width - side) / 2] = 0;
            }
        }
        return nv21;
    }

    @Test
    public void cameraFrameIsDecoded() throws Exception {
        grant(Manifest.permission.CAMERA);
        MainActivity main = login();
        CaptureActivity capture = scanner(main);
        // The camera the app opened is read from the camera manager's private mCamera field, so
        // its shadow can be fed frames.
        Camera camera = ReflectionHelpers.getField(capture.getCameraManager(), "mCamera");
        ShadowCamera shadowCamera = shadowOf(camera);
        assertTrue(shadowCamera.isPreviewing());

        // a frame with another code is passed over and scanning goes on a second later
        shadowCamera.invokePreviewCallback(frame(camera, "https://example.com/not-ours"));
        // A foreign code makes the capture handler queue restart_preview; idling one second runs
        // that delayed message and scanning resumes.
        waitFor(() -> capture.handler.hasMessages(R.id.restart_preview));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(capture.isFinishing());

        shadowCamera.invokePreviewCallback(frame(camera, "2001,2"));
        // The line code 2001,2 finishes the scanner and opens that line's detail.
        waitFor(capture::isFinishing);
        ScanDetailActivity detail = next(capture, ScanDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_route_name).equals("上海-苏州水泥线"));
    }

    /** Drags the list up past its end, as a user loads the next page. */
    static void pullUp(View layout) {
        // All events share the down time t. The gesture starts 10 pixels above the bottom edge,
        // ten moves of 40 pixels take it 400 pixels up within 100 ms, and the release comes at
        // t+200 at that height.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() - 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** Taps a row's view, once the list has laid it out. */
    static void tapRow(RecyclerView list, int position, int id) {
        // RecyclerView binds rows only when it lays them out, so the holder stays null until a
        // layout pass has run.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void customerLinesAreSearchedAndPaged() throws Exception {
        Model m = server.model();
        Gson gson = new Gson();
        Model.Customer customer = new Model.Customer();
        customer.id = "1003";
        m.customers.add(customer);
        for (int i = 1; i <= 12; i++) {
            Model.Line l = gson.fromJson(gson.toJson(m.line("2004")), Model.Line.class);
            l.id = String.valueOf(3000 + i);
            l.customerId = "1003";
            l.lineName = "测试线路" + i;
            m.lines.add(l);
        }
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        CaptureActivity capture = scanner(login());
        click(capture, R.id.tv_title_right);
        answerPrompt(true);
        pickFromGallery(capture, "1003,1");
        ScanLineActivity lines = next(capture, ScanLineActivity.class);
        RecyclerView rows = list(lines, R.id.rv_lines);
        // The first page holds 10 rows, leaving 2 of the 12 lines for the next page.
        waitFor(() -> rows.getAdapter().getItemCount() == 10);

        // Scrolling to the last loaded row first puts the list at its end, where the pull up asks
        // for more.
        rows.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        pullUp(lines.findViewById(R.id.srl_lines));
        waitFor(() -> rows.getAdapter().getItemCount() == 12);

        type(lines, R.id.et_search, "测试线路1");
        click(lines, R.id.tv_search);
        // The term 测试线路1 matches names ending 1, 10, 11 and 12, hence 4 rows.
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        type(lines, R.id.et_search, "测试线路12");
        click(lines, R.id.tv_search);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        screenshot(lines, "scan_lines");

        tapRow(rows, 0, R.id.ll_getorder);
        // Waits until the tap has started an intent naming a component before next reads it.
        waitFor(() -> shadowOf(lines).peekNextStartedActivity() != null && shadowOf(lines).peekNextStartedActivity().getComponent() != null);
        ScanDetailActivity detail = next(lines, ScanDetailActivity.class);
        assertEquals("3012", detail.getIntent().getStringExtra("scanid"));
        waitFor(() -> text(detail, R.id.tv_route_name).equals("测试线路12"));

        type(lines, R.id.et_search, "没有的线路");
        click(lines, R.id.tv_search);
        // A search with no match still leaves one row: the placeholder showing 暂无线路.
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && visibleTexts(rows).contains("暂无线路"));
    }

    @Test
    public void acceptWithEachBillingRuleThenASecondIsRefused() throws Exception {
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = login();

        // by weight, the loading weight asked: the freight follows it
        ScanDetailActivity detail = scanLine(main, "2001");
        assertEquals("30", text(detail, R.id.et_order_wg));
        assertFalse(detail.findViewById(R.id.et_order_wg).isEnabled());
        assertFalse(shown(detail, R.id.rl_amount));
        assertFalse(shown(detail, R.id.rl_count));
        assertEquals("请填写大于等于0.5小于99.99999的发货重量", accept(detail));
        // Typing the loading weight copies it into the order weight and recomputes the freight.
        type(detail, R.id.et_load_order_weight, "28.5");
        assertEquals("28.5", text(detail, R.id.et_order_wg));
        assertEquals("2280.00", text(detail, R.id.tv_total_account));
        screenshot(detail, "scan_detail");
        assertEquals("接单成功", accept(detail));
        Model.Waybill w = openWaybill();
        // Weights typed in tonnes reach the server multiplied by 1000, so 28.5 becomes 28500;
        // status 1 marks the new waybill open.
        assertEquals(Arrays.asList("2001", "沪A12345", "28500", "28500", "28.5", "2280.00", 1),
                Arrays.asList(w.lineId, w.carNumber, w.weight, w.loadingWeight, w.quantity, w.waybillCost, w.status));
        main = next(detail, MainActivity.class);
        // After a successful accept the detail returns to MainActivity, with isScan set to yes.
        assertEquals("yes", main.getIntent().getStringExtra("isScan"));
        w.status = 0; // delivered, as the depart and arrive steps leave it

        // a fixed price per truck: the weight is typed and checked, no loading weight
        detail = scanLine(main, "2002");
        assertTrue(shown(detail, R.id.tv_total_weg_tip));
        assertFalse(shown(detail, R.id.rl_load_weight));
        assertEquals("3500.00", text(detail, R.id.tv_total_account));
        type(detail, R.id.et_order_wg, "0.2");
        // 0.2 is below the 0.5 lower bound, so the accept is refused with the range message.
        assertEquals("请输入正确的货物重量,数字大于等于0.5小于99.99999", accept(detail));
        type(detail, R.id.et_order_wg, "31");
        assertEquals("接单成功", accept(detail));
        w = openWaybill();
        // The fixed-price line sends no loading weight and a quantity of 1, and its cost is the
        // fixed 3500.00.
        assertEquals(Arrays.asList("2002", "31000", null, "1", "3500.00"),
                Arrays.asList(w.lineId, w.weight, w.loadingWeight, w.quantity, w.waybillCost));
        main = next(detail, MainActivity.class);
        w.status = 0; // delivered, as the depart and arrive steps leave it

        // the freight in three parts, counted in pieces
        detail = scanLine(main, "2003");
        assertEquals(Arrays.asList("1000.00", "1500.00", "500.00"),
                Arrays.asList(text(detail, R.id.et_xf), text(detail, R.id.et_df), text(detail, R.id.et_wk)));
        assertFalse(shown(detail, R.id.rl_amount));
        assertTrue(shown(detail, R.id.tv_order_num_condi));
        type(detail, R.id.et_order_num, "");
        assertEquals("请输入正确货物数量", accept(detail));
        type(detail, R.id.et_order_num, "800");
        assertEquals("请填写大于等于0.5小于99.99999的发货重量", accept(detail));
        type(detail, R.id.et_load_order_weight, "24");
        assertEquals("接单成功", accept(detail));
        w = openWaybill();
        // The three parts reach the server without decimals as nowPay, toPay and tailPay, and the
        // piece count is sent as quantity.
        assertEquals(Arrays.asList("2003", "24000", "24000", "800", "2880.00", "1000", "1500", "500"),
                Arrays.asList(w.lineId, w.weight, w.loadingWeight, w.quantity, w.waybillCost, w.nowPay, w.toPay, w.tailPay));
        main = next(detail, MainActivity.class);
        w.status = 0; // delivered, as the depart and arrive steps leave it

        // by weight settled on unloading: nothing to type
        detail = scanLine(main, "2004");
        assertFalse(shown(detail, R.id.rl_load_weight));
        assertEquals("接单成功", accept(detail));
        w = openWaybill();
        assertEquals(Arrays.asList("2004", "28000", null, "28", "1680.00"),
                Arrays.asList(w.lineId, w.weight, w.loadingWeight, w.quantity, w.waybillCost));
        main = next(detail, MainActivity.class);

        // that waybill is still open: the next is refused
        detail = scanLine(main, "2002");
        // That waybill's status was left at 1, so the server refuses and the detail screen stays;
        // the count of 4 shows no fifth waybill was made.
        assertEquals("您已经接了一单，若需要接单需要完成之前运单", accept(detail));
        assertFalse(detail.isFinishing());
        assertEquals(4, server.model().waybills.size());
    }

    @Test
    public void linesWithoutTheirMoneyFields() throws Exception {
        Gson gson = new Gson();
        // Gson round trips copy the stock lines, so changing the copies leaves 2002 and 2003 as
        // they are.
        Model.Line fixed = gson.fromJson(gson.toJson(server.model().line("2002")), Model.Line.class);
        fixed.id = "2102";
        fixed.defaultMoney = null;
        Model.Line parts = gson.fromJson(gson.toJson(server.model().line("2003")), Model.Line.class);
        parts.id = "2103";
        parts.isShowMoney = null;
        server.model().lines.addAll(Arrays.asList(fixed, parts));
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = login();
        // With defaultMoney null the fixed-price total shows 0.00; with isShowMoney null the
        // freight block is hidden.
        assertEquals("0.00", text(scanLine(main, "2102"), R.id.tv_total_account));
        assertFalse(shown(scanLine(main, "2103"), R.id.ll_yunfei));
    }

    @Test
    public void aFailedLeaderLoadHidesItsDialogAndAnEditAsksOnce() {
        // Starting CarLeaderChooseActivity directly needs a logged-in driver; 9999 is a scan id
        // the server does not know.
        loggedIn(PHONE);
        CarLeaderChooseActivity leaders = Robolectric.buildActivity(CarLeaderChooseActivity.class,
                new Intent().putExtra("scanid", "9999")).setup().get();
        assertEquals("二维码无效", waitForToast());
        // The loading dialog must be closed after the failure, not left over the screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(leaders, R.id.tv_search);
        waitForNetwork();
        ShadowToast.reset();
        type(leaders, R.id.et_search, "李");
        waitForNetwork();
        // Typing one character sends one request and so gives exactly one toast, counted after the
        // reset.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void loadingPhotoCarAndLeaderAreChosen() throws Exception {
        Model m = server.model();
        // The extra car is added only when absent, so a model that already holds it gets no
        // duplicate car or driver link.
        if (!m.cars.containsKey("沪B67890")) {
            Model.Car car = new Gson().fromJson(new Gson().toJson(m.cars.get("沪A12345")), Model.Car.class);
            car.carNumber = "沪B67890";
            m.cars.put(car.carNumber, car);
            m.driverCars.add(new Model.DriverCar(PHONE, car.carNumber, "0"));
        }
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ScanDetailActivity detail = scanLine(login(), "2001");
        // only the car in use is taken by itself
        assertEquals("沪A12345", text(detail, R.id.tv_car_num));

        click(detail, R.id.tv_car_num);
        Intent chooseCar = shadowOf(detail).getNextStartedActivity();
        // The car list is built from the intent the detail started, and its result is passed back
        // with receiveResult, because Robolectric records started activities without running them.
        CarListArrangeActivty cars = Robolectric.buildActivity(CarListArrangeActivty.class, chooseCar).setup().get();
        RecyclerView carRows = list(cars, R.id.rv_car);
        // Two cars are listed; tapping the second row picks 沪B67890, as the next assertion checks.
        waitFor(() -> carRows.getAdapter().getItemCount() == 2);
        tapRow(carRows, 1, 0);
        assertTrue(cars.isFinishing());
        shadowOf(detail).receiveResult(chooseCar, shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());
        assertEquals("沪B67890", text(detail, R.id.tv_car_num));

        // The leader field becomes visible asynchronously, so it is waited for before the tap.
        waitFor(() -> shown(detail, R.id.tv_car_leader));
        click(detail, R.id.tv_car_leader);
        Intent chooseLeader = shadowOf(detail).getNextStartedActivity();
        // The chooser gets the line's id, 2001, as scanid.
        assertEquals("2001", chooseLeader.getStringExtra("scanid"));
        CarLeaderChooseActivity leaders = Robolectric.buildActivity(CarLeaderChooseActivity.class, chooseLeader).setup().get();
        RecyclerView leaderRows = list(leaders, R.id.rv_car_leader);
        waitFor(() -> leaderRows.getAdapter().getItemCount() == 2);
        type(leaders, R.id.et_search, "李");
        // Typing 李 narrows the two leaders down to one.
        waitFor(() -> leaderRows.getAdapter().getItemCount() == 1);
        screenshot(leaders, "scan_leaders");
        tapRow(leaderRows, 0, 0);
        shadowOf(detail).receiveResult(chooseLeader, shadowOf(leaders).getResultCode(), shadowOf(leaders).getResultIntent());
        assertEquals("李强  13912340002", text(detail, R.id.tv_car_leader));

        uploadPhoto(detail);
        assertFalse(shown(detail, R.id.ll_upload_pic));
        // The image is set asynchronously after the upload, so its drawable is waited for.
        waitFor(() -> ((ImageView) detail.findViewById(R.id.iv_pic)).getDrawable() != null);
        screenshot(detail, "scan_detail_photo");

        type(detail, R.id.et_load_order_weight, "30");
        assertEquals("接单成功", accept(detail));
        Model.Waybill w = openWaybill();
        assertEquals("沪B67890", w.carNumber);
        // The stored loadPic is a server URL whose last path segment is the key of the uploaded
        // file in the model.
        assertTrue(w.loadPic.startsWith(server.url()));
        assertTrue(m.files.containsKey(w.loadPic.substring(w.loadPic.lastIndexOf('/') + 1)));

        // a photo deleted before accepting is not sent
        w.status = 0;
        ScanDetailActivity again = scanLine(next(detail, MainActivity.class), "2001");
        uploadPhoto(again);
        // Deleting the photo before accepting leaves the new waybill with no loadPic.
        click(again, R.id.iv_del_pic);
        type(again, R.id.et_load_order_weight, "30");
        assertEquals("接单成功", accept(again));
        assertNull(openWaybill().loadPic);
    }
}
