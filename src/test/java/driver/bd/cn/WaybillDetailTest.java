/*
 * Robolectric tests of a waybill's detail screen and the screens it opens. Each test starts from a
 * waybill seeded through waybill() and opened from the orders tab by detail(). detailActions walks
 * one bill through departure, arrival and rating, checking each step's dialog, the values the
 * server model stores and whether the bill is among HdLocationUtil's reporting waybills. Other
 * tests cover departure with a delivery note, the abnormal report with its photo preview, the
 * planned route with its hand-off to navigation apps, and the recorded track.
 */
package driver.bd.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Model;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.chad.library.adapter.base.BaseQuickAdapter;

import driver.bd.cn.activity.BillBackActivity;
import driver.bd.cn.activity.BillDetailActivity;
import driver.bd.cn.activity.DeliverTrackActivity;
import driver.bd.cn.activity.MainActivity;
import driver.bd.cn.activity.PreViewPicActivity;
import driver.bd.cn.activity.RoutingActivity;
import driver.bd.cn.entity.dto.WallBillDetailInfo;
import driver.bd.cn.util.hdgq.HdLocationUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** A waybill's detail screen: its actions, the abnormal report, the route and the track. */
public class WaybillDetailTest extends WaybillTestBase {

    /** Opens the waybill from its row on the orders tab, as the driver does. */
    private static BillDetailActivity detail(Model.Waybill w) {
        // The orders tab is reached by tapping its label, and the list must hold exactly one row
        // before it is used.
        MainActivity main = start(MainActivity.class);
        tap(main.getWindow().getDecorView(), "运单");
        RecyclerView list = main.findViewById(R.id.rv_bill);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The list is laid out at a height of 1920 first, because a RecyclerView that was never
        // laid out has no view holder for position 0.
        laidOut(list, 1920).findViewHolderForAdapterPosition(0).itemView.performClick();
        BillDetailActivity d = next(main, BillDetailActivity.class);
        // Waiting for the order number ensures the detail has loaded this bill and not an empty
        // screen.
        waitFor(() -> w.waybillNumber.equals(text(d.getWindow().getDecorView(), R.id.tv_order_num)));
        return d;
    }

    private static void waitForStatus(BillDetailActivity d, String status, String button) {
        // Both texts are compared because the button label follows the status. After departure,
        // for example, the pair is 运输中 and 到达确认.
        waitFor(() -> status.equals(text(d.getWindow().getDecorView(), R.id.tv_status_ch))
                && button.equals(text(d.getWindow().getDecorView(), R.id.btn_confirm)));
    }

    /**
     * Drives one bill from 待发车 through 运输中 and 已到达 to 已完成, checking each dialog and what the
     * server model keeps after each step.
     */
    @Test
    public void detailActions() throws Exception {
        Model.Waybill rice = waybill("2003", 1);
        BillDetailActivity d = detail(rice);
        waitForStatus(d, "待发车", "发车确认");
        List<String> texts = visibleTexts(d.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("滨海新区", "港城大道6号粮库", "朝阳配送中心", "大米", "600(件)", "30(吨)", "36(方)", "沪A12345")));
        screenshot(d, "detail");

        // the road-loss rule asks the loading weight, which is sent even though billing is not by weight
        click(d, R.id.btn_confirm);
        View dlg = dialog(d);
        assertEquals("发货重量", text(dlg, R.id.tv_weigt_text));
        ((EditText) dlg.findViewById(R.id.et_weight)).setText("24.9");
        clickIn(dlg, R.id.btn_confirm);
        waitForStatus(d, "运输中", "到达确认");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("24900", rice.loadingWeight);
        // Departure adds the bill to the reporting waybills, and arrival removes it again.
        assertTrue(HdLocationUtil.getInstance(d).getReportingWaybills().contains(rice.waybillNumber));

        // arrival first needs the receipt; no weight is asked there, and the departure's is not resent
        click(d, R.id.btn_confirm);
        View receipt = dialog(d);
        assertEquals("上传回单", text(receipt, R.id.tv_upload_title));
        // The receipt dialog hides the weight row, and after arrival unloadingWeight stays null.
        assertEquals(View.GONE, receipt.findViewById(R.id.ll_weight).getVisibility());
        pickFromAlbum(d, receipt.findViewById(R.id.ll_upload_pic), Color.BLUE);
        // Continue is awaited until enabled, because it is not usable right after the pick.
        waitFor(() -> receipt.findViewById(R.id.btn_continue).isEnabled());
        clickIn(receipt, R.id.btn_continue);
        waitForStatus(d, "已到达", "评价");
        assertEquals("1", rice.isReceipt);
        assertNull(rice.unloadingWeight);
        assertEquals("查看轨迹", text(d.getWindow().getDecorView(), R.id.btn_err_report));
        assertFalse(HdLocationUtil.getInstance(d).getReportingWaybills().contains(rice.waybillNumber));

        click(d, R.id.btn_confirm);
        View judge = dialog(d);
        View stars = laidOut(judge.findViewById(R.id.rb), 0);
        // With a height of 28 px the drag point lies at x = 28 × 36 / 28 × 2.5 = 90.
        drag(stars, stars.getHeight() * 36f / 28 * 2.5f, 10, 10); // the third star
        assertEquals("中评!", text(judge, R.id.tv_judge_tx));
        clickIn(judge, R.id.tv_judge);
        // Rating hides the bottom bar, stores evaluateCustomerState "2" for the middle rating and
        // shows the bill as 已完成.
        waitFor(() -> d.findViewById(R.id.ll_bottom).getVisibility() == View.GONE);
        assertEquals("2", rice.evaluateCustomerState);
        assertEquals("已完成", text(d.getWindow().getDecorView(), R.id.tv_status_ch));
        click(d, R.id.btn_order_line);
        assertTrue(next(d, DeliverTrackActivity.class).getIntent().getBooleanExtra("bill_finish", false));
    }

    @Test
    public void signedOrFinishedBillNotYetRated() throws Exception {
        BillDetailActivity d = detail(waybill("2001", 0));
        waitForStatus(d, "已到达", "评价");
        // as the server may report a bill once the consignee signs or the carrier closes it
        WallBillDetailInfo info = ReflectionHelpers.getField(d, "mWallBillDetailInfo");
        info.setStatus("已签收");
        d.getOrderDetailSuccess(info);
        click(d, R.id.btn_err_report);
        assertTrue(next(d, DeliverTrackActivity.class).getIntent().getBooleanExtra("bill_finish", false));
        info.setStatus("已完成");
        d.getOrderDetailSuccess(info);
        click(d, R.id.btn_confirm);
        assertNotNull(dialog(d).findViewById(R.id.rb));
    }

    @Test
    public void detailDepartWithDeliveryNote() throws Exception {
        // This bill's departure asks for a delivery note photo instead of a weight, and the note's
        // url ends up in loadPic under the server's files.
        Model.Waybill steel = waybill("2002", 1);
        BillDetailActivity d = detail(steel);
        click(d, R.id.btn_confirm);
        View note = dialog(d);
        assertEquals("上传发货单", text(note, R.id.tv_upload_title));
        pickFromAlbum(d, note.findViewById(R.id.iv_respices_mask), Color.RED);
        waitFor(() -> note.findViewById(R.id.btn_continue).isEnabled());
        clickIn(note, R.id.btn_continue);
        waitForStatus(d, "运输中", "到达确认");
        assertTrue(steel.loadPic.startsWith(server.url() + "/cms/files/"));
    }

    @Test
    public void abnormalReport() throws Exception {
        Model.Waybill cement = waybill("2001", 2);
        BillDetailActivity d = detail(cement);
        click(d, R.id.btn_err_report);
        BillBackActivity back = next(d, BillBackActivity.class);
        View screen = back.getWindow().getDecorView();
        assertTrue(visibleTexts(screen).containsAll(List.of("异常上报", "请填写异常上报内容")));
        click(back, R.id.btn_confirm);
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        RecyclerView pics = back.findViewById(R.id.rv_pic);
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        // Each photo is picked through the add cell in its own colour. The loop waits until the
        // adapter holds n photos, so the next add cell exists before it is searched for.
        for (int i = 0; i < 4; i++) {
            int n = i + 1;
            pickFromAlbum(back, find(laidOut(pics, 1000), "+ 添加图片"), colors[i]);
            waitFor(() -> ((BaseQuickAdapter<?, ?>) pics.getAdapter()).getData().size() == n);
        }
        // Four photos fill the adapter without an add cell.
        assertEquals(4, pics.getAdapter().getItemCount()); // no add cell after four
        waitFor(() -> ((ImageView) laidOut(pics, 1000).findViewHolderForAdapterPosition(3).itemView).getDrawable() != null);
        screenshot(back, "report");

        // the second photo is viewed and deleted; the add cell comes back
        laidOut(pics, 1000).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(back).getNextStartedActivityForResult().intent;
        // The intent is written to a parcel and read back, so the preview receives extras rebuilt
        // the way a real activity start delivers them, not the sender's objects.
        Parcel p = Parcel.obtain();
        open.writeToParcel(p, 0);
        p.setDataPosition(0);
        PreViewPicActivity preview = Robolectric.buildActivity(PreViewPicActivity.class, Intent.CREATOR.createFromParcel(p)).setup().get();
        // The counter shows position and count. Deleting through the title's right icon leaves
        // 1/3.
        assertTrue(visibleTexts(preview.getWindow().getDecorView()).contains("2/4"));
        click(preview, R.id.iv_title_right);
        assertTrue(visibleTexts(preview.getWindow().getDecorView()).contains("1/3"));
        View photo = laidOut(preview.getWindow().getDecorView(), 1920).findViewById(R.id.image);
        long t = SystemClock.uptimeMillis();
        float x = photo.getWidth() / 2f, y = photo.getHeight() / 2f;
        // A down and an up 50 ms apart at the photo's centre form a tap. After a second of idle
        // time the preview is finishing.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(preview.isFinishing());
        // The preview was built separately, so its result is passed back with receiveResult. Three
        // photos plus the returning add cell make four items.
        shadowOf(back).receiveResult(open, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertEquals(4, pics.getAdapter().getItemCount());

        click(back, R.id.btn_confirm);
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        type(back, R.id.et_input_content, "轮胎爆了，延误两小时");
        click(back, R.id.btn_confirm);
        waitFor(back::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        Model.Record r = cement.records.get(0);
        assertEquals("异常上报", r.status);
        assertEquals("轮胎爆了，延误两小时", r.remarks);
        List<String> stored = new ArrayList<>(server.model().files.keySet());
        // Only the four newest stored files are compared.
        stored = stored.subList(stored.size() - 4, stored.size());
        assertEquals(3, r.imagePath.size());
        // The record keeps the first, third and fourth uploads. The index maps 0 to 0, 1 to 2 and
        // 2 to 3, skipping the deleted second photo.
        for (int i = 0; i < 3; i++) assertTrue(r.imagePath.get(i).endsWith("/" + stored.get(i == 0 ? 0 : i + 1)));
        // The report leaves the bill's status at 2.
        assertEquals(2, cement.status);
    }

    @Test
    public void route() throws Exception {
        // The route's polyline starts and ends at the seeded points, and the camera is centred on
        // its middle point.
        Model.Waybill cement = waybill("2001", 1);
        BillDetailActivity d = detail(cement);
        click(d, R.id.tv_line);
        RoutingActivity r = next(d, RoutingActivity.class);
        AMap map = ((MapView) r.findViewById(R.id.map)).getMap();
        waitFor(() -> !map.getPolylines().isEmpty());
        List<LatLng> path = map.getPolylines().get(0).getPoints();
        assertEquals(new LatLng(31.194, 121.703), path.get(0));
        assertEquals(new LatLng(31.2989, 120.5853), path.get(path.size() - 1));
        assertEquals(path.get(path.size() / 2), map.getCameraPosition().target);
        screenshot(r, "route");

        click(r, R.id.tv_navigation);
        tap(dialog(r), "高德地图");
        // Without the app installed, choosing it only shows a toast.
        assertEquals("请安装高德地图", ShadowToast.getTextOfLatestToast());
        // Once both packages are known to the package manager, each choice starts an intent bound
        // to that app. Coordinates are written with four decimals, so 31.194 appears as 31.1940.
        for (String app : new String[] {"com.autonavi.minimap", "com.baidu.BaiduMap"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        click(r, R.id.tv_navigation);
        tap(dialog(r), "高德地图");
        Intent amap = shadowOf(r).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", amap.getPackage());
        assertTrue(amap.getDataString(), amap.getDataString().startsWith("amapuri://route/plan/")
                && amap.getDataString().contains("&slat=31.1940&slon=121.7030&sname=上海市上海市浦东新区川沙路1号水泥厂")
                && amap.getDataString().contains("&dlat=31.2989&dlon=120.5853"));
        click(r, R.id.tv_navigation);
        tap(dialog(r), "百度地图");
        assertTrue(shadowOf(r).getNextStartedActivity().getDataString().startsWith(
                "baidumap://map/direction?origin=name:上海市上海市浦东新区川沙路1号水泥厂|latlng:31.1940,121.7030&destination="));
    }

    @Test
    public void track() throws Exception {
        // Four track points are seeded at hours 10 to 13, and the third has latitude 0. The
        // polyline and the markers keep three points, with the start icon first, the end icon last
        // and the camera on the first point.
        Model.Waybill cement = waybill("2001", 0);
        for (int i = 0; i < 4; i++) {
            Model.Point p = new Model.Point();
            p.latitude = i == 2 ? 0 : 31.194 + i * 0.002;
            p.longitude = 121.703 - i * 0.004;
            p.createTime = "2024-03-01 1" + i + ":00:00";
            cement.track.add(p);
        }
        BillDetailActivity d = detail(cement);
        click(d, R.id.btn_err_report);
        DeliverTrackActivity t = next(d, DeliverTrackActivity.class);
        AMap map = ((MapView) t.findViewById(R.id.map)).getMap();
        waitFor(() -> !map.getPolylines().isEmpty());
        assertTrue(visibleTexts(t.getWindow().getDecorView()).containsAll(List.of("2024-03-01 10:00:00", "2024-03-01 13:00:00")));
        assertEquals(3, map.getPolylines().get(0).getPoints().size());
        List<Marker> markers = map.getMapScreenMarkers();
        assertEquals(3, markers.size());
        assertTrue(icon(markers.get(0)).sameAs(BitmapFactory.decodeResource(t.getResources(), R.mipmap.icon_qd)));
        assertTrue(icon(markers.get(2)).sameAs(BitmapFactory.decodeResource(t.getResources(), R.mipmap.icon_zd)));
        assertEquals(new LatLng(31.194, 121.703), map.getCameraPosition().target);
        screenshot(t, "track");
    }

    private static Bitmap icon(Marker m) {
        // Returns the marker's icon bitmap, which the track test compares with sameAs against the
        // decoded start and end images.
        return m.getOptions().getIcon().getBitmap();
    }
}
