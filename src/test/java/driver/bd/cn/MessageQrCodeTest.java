/*
 * Robolectric tests of the message list, the message detail and the QR code screen, reached from
 * the main screen after the launch flow. Helpers seed a driver with numbered messages under the
 * server model's lock, read the list adapter's data, check a row's unread dot once a screenshot
 * has laid the screen out, and fake a finger drag to load more. The message test covers
 * newest-first pages of ten, retrying a failed load-more, marking a message read from its detail,
 * and the refresh on return. The other tests cover the empty list and decoding the QR image both
 * on screen and from the saved file.
 */
package driver.bd.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Model;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import driver.bd.cn.activity.MainActivity;
import driver.bd.cn.activity.MessageDetailActivity;
import driver.bd.cn.activity.MesssageActivity;
import driver.bd.cn.activity.MyQRCodeActivity;
import driver.bd.cn.entity.dto.MsgInfo;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The driver's messages and QR code, from the main screen, against the in-process backend replacement. */
public class MessageQrCodeTest extends AppTestBase {

    private static MainActivity mainScreen(String phone) {
        loggedIn(phone);
        // The launch flow comes from PrivacyAgreementTest, and next takes the MainActivity it ends
        // on.
        return next(PrivacyAgreementTest.launch(), MainActivity.class);
    }

    /** A driver with the given messages, oldest first; returns their ids. */
    private static List<String> driverWithMessages(String phone, int count) {
        List<String> ids = new ArrayList<>();
        // The model is changed while holding its monitor, so code that also locks it never sees
        // the driver without its messages.
        synchronized (server.model()) {
            Model.Driver d = new Model.Driver();
            d.mobileNumber = phone;
            server.model().drivers.put(phone, d);
            // Messages are created in order, so ids.get(i) is message i+1; a count of zero stores
            // only the driver.
            for (int i = 1; i <= count; i++) ids.add(server.model().message(phone, "消息" + i).id);
        }
        return ids;
    }

    private static List<MsgInfo> shown(MesssageActivity list) {
        // The adapter's data list is the rows shown, in display order.
        return ((BaseQuickAdapter<MsgInfo, ?>) ((RecyclerView) list.findViewById(R.id.rv_msg)).getAdapter()).getData();
    }

    /** Whether the unread dot of the row at the position shows, after laying the screen out. */
    private static boolean unreadDot(MesssageActivity list, int position) throws Exception {
        // Without the layout done by the screenshot, the view holder lookup below may find no row.
        screenshot(list, "messages");
        View row = ((RecyclerView) list.findViewById(R.id.rv_msg)).findViewHolderForAdapterPosition(position).itemView;
        return row.findViewById(R.id.v_status).getVisibility() == View.VISIBLE;
    }

    /** Pulls the list up past the footer, as a finger would, to load the next page. */
    private static void pullUp(View layout) {
        long t = SystemClock.uptimeMillis();
        // Down at 900, a small move to 880, then a move to 600: a 300-pixel upward drag, released
        // at 600.
        float[] ys = {900, 880, 600};
        for (int i = 0; i < ys.length; i++) {
            // Every event has the same time t and x of 300; only the first is a down event.
            MotionEvent e = MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 300, ys[i], 0);
            layout.dispatchTouchEvent(e);
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300, 600, 0));
    }

    @Test
    public void messagesNewestFirstPagedWithUnreadMarksAndTheDetailMarksRead() throws Exception {
        String phone = "13900000011";
        List<String> ids = driverWithMessages(phone, 12);
        synchronized (server.model()) {
            // ids.get(10) is message 11, marked read before the list loads, so its row must show
            // no dot.
            server.model().messages.stream().filter(m -> m.id.equals(ids.get(10))).findFirst().get().state = "1";
        }
        MainActivity main = mainScreen(phone);
        click(main, R.id.iv_left);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MesssageActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MesssageActivity> controller = Robolectric.buildActivity(MesssageActivity.class, intent).setup();
        MesssageActivity list = controller.get();

        // With pages of ten, the first page of twelve holds messages 12 down to 3.
        waitFor(() -> shown(list).size() == 10);
        assertEquals("消息12", shown(list).get(0).getMsg());
        assertTrue(unreadDot(list, 0));
        assertFalse("message 11 was read", unreadDot(list, 1));

        // a failed load-more loads that page on the next pull
        SmartRefreshLayout layout = list.findViewById(R.id.srl_order);
        // With the driver removed, the server fails the next page, so this load-more ends without
        // adding rows.
        Model.Driver driver = server.model().drivers.remove(phone);
        pullUp(layout);
        waitFor(() -> !layout.isLoading());
        // The driver is restored before the second pull, which must load that same page: messages
        // 2 and 1, for 12 in all.
        server.model().drivers.put(phone, driver);
        pullUp(layout);
        waitFor(() -> shown(list).size() == 12);
        assertEquals("消息1", shown(list).get(11).getMsg());
        pullUp(layout);
        waitFor(() -> !layout.isLoading());
        assertEquals("no third page", 12, shown(list).size());

        ((RecyclerView) list.findViewById(R.id.rv_msg)).findViewHolderForAdapterPosition(0).itemView.performClick();
        MessageDetailActivity detail = next(list, MessageDetailActivity.class);
        TextView content = detail.findViewById(R.id.tv_msg_content);
        waitFor(() -> content.getText().length() > 0);
        assertEquals("消息12", content.getText().toString());
        // The time must read as yyyy-MM-dd HH:mm:ss.
        assertTrue(((TextView) detail.findViewById(R.id.tv_msg_time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        screenshot(detail, "message_detail");
        synchronized (server.model()) {
            // Opening the detail marked message 12, which is ids.get(11), as read on the server.
            assertEquals("1", server.model().messages.stream().filter(m -> m.id.equals(ids.get(11))).findFirst().get().state);
        }

        // back on the list it refreshes from the first page, the mark gone
        controller.pause().resume();
        // The first page is loaded again, and message 12 now comes back with state 1.
        waitFor(() -> shown(list).size() == 10 && "1".equals(shown(list).get(0).getState()));
        assertFalse(unreadDot(list, 0));
    }

    @Test
    public void noMessagesShowsTheEmptyView() {
        // Zero messages: only the driver is stored.
        driverWithMessages("13900000012", 0);
        loggedIn("13900000012");
        MesssageActivity list = start(MesssageActivity.class);
        // The empty view is checked only after the first refresh has finished.
        waitFor(() -> !((SmartRefreshLayout) list.findViewById(R.id.srl_order)).isRefreshing());
        assertTrue(visibleTexts(list.getWindow().getDecorView()).contains("暂无消息"));
    }

    private static String decode(Bitmap bitmap) throws Exception {
        // The pixels are copied row by row into an RGBLuminanceSource and decoded by ZXing's QR
        // reader, which throws if it finds no code.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void myQrCodeShowsTheDriverAndIsSavedToTheGallery() throws Exception {
        MainActivity main = mainScreen("13700000001");
        DriverVerifyTest.mineTab(main);
        // Waits for the driver's data to load before the QR screen is opened.
        waitFor(() -> "王师傅".contentEquals(((TextView) main.findViewById(R.id.tv_driver_name)).getText()));
        click(main, R.id.iv_qr_code);
        MyQRCodeActivity qr = next(main, MyQRCodeActivity.class);

        ImageView image = qr.findViewById(R.id.iv_qrcode);
        waitFor(() -> image.getDrawable() != null);
        String text = decode(((BitmapDrawable) image.getDrawable()).getBitmap());
        // The payload must hold the phone as a JSON field, along with the driver's name and plate.
        assertTrue(text, text.contains("\"mobileNumber\":\"13700000001\"") && text.contains("王师傅") && text.contains("沪A12345"));
        assertTrue(visibleTexts(qr.getWindow().getDecorView()).contains("王师傅"));
        screenshot(qr, "my_qrcode");
        ShadowToast.reset();
        click(qr, R.id.ll_save_qr);
        assertEquals("保存成功", waitForToast());
        // Exactly one file must be saved in the app's external pictures folder, and it must decode
        // to the same text as the image on screen.
        File[] saved = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        Bitmap picture;
        try (FileInputStream in = new FileInputStream(saved[0])) {
            picture = BitmapFactory.decodeStream(in);
        }
        assertNotNull(picture);
        assertEquals(text, decode(picture));

        ShadowToast.reset();
        // Sharing shows the not-installed toast instead of opening another app.
        click(qr, R.id.ll_share_qr);
        assertEquals("您还未安装微信客户端", waitForToast());
    }
}
