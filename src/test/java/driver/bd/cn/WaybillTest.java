/*
 * Drives the orders tab of the main screen under Robolectric against the test server's model. Each
 * test seeds waybills with WaybillTestBase.waybill and opens the tab with ordersTab. It then works
 * on rows and on the dialog that a row's button opens, and checks both the texts shown and the
 * server records the app changed. Loads and server answers arrive after a click returns, so every
 * check waits through waitForRows or waitFor. The three fields are set by ordersTab and read by
 * the other helpers, so each test must call ordersTab first.
 */
package driver.bd.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Model;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.othershe.cornerlabelview.CornerLabelView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import driver.bd.cn.activity.MainActivity;
import driver.bd.cn.adapter.OrderItemAdapter;
import driver.bd.cn.entity.dto.LocationInfo;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.util.hdgq.HdLocationUtil;

import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The orders tab: the status tabs with refresh and paging, and depart, arrive and rate from a row. */
public class WaybillTest extends WaybillTestBase {

    /**
     * Set by ordersTab and read by waitForRows, refresher, row and tapRowButton, so these are only
     * usable after ordersTab has run.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private RecyclerView list;

    /** Starts the main screen and taps the bottom tab 运单, then waits for the rows. */
    private void ordersTab(int rows) {
        // setup() takes the activity through create, start and resume to visible, so its views
        // exist before the tab is tapped.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // tap searches the whole window for a visible text equal to 运单 and clicks the nearest
        // ancestor that has a click listener.
        tap(main.getWindow().getDecorView(), "运单");
        list = main.findViewById(R.id.rv_bill);
        waitForRows(rows);
    }

    private void waitForRows(int rows) {
        // The count alone can match while a refresh or load-more is still running, so both
        // refresher flags must also be off before the rows are read.
        waitFor(() -> list.getAdapter().getItemCount() == rows && !refresher().isRefreshing() && !refresher().isLoading());
    }

    private SmartRefreshLayout refresher() {
        return main.findViewById(R.id.ly_pull_refresh);
    }

    private View row(int i) {
        // The list must be measured and laid out before view holders are bound. A position outside
        // this 1080 × 1920 window has no holder, and reading itemView then throws
        // NullPointerException.
        laidOut(list, 1920);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private View tapRowButton(int i) {
        clickIn(row(i), R.id.btn_opera);
        // The row button opens a HowsoDialog, and dialog waits until it is shown before returning
        // its view.
        return dialog(main);
    }

    private static Set<String> reporting() {
        // These are the waybill numbers the location util reports for. departAndArriveWithWeights
        // checks that departing adds one and arriving removes it.
        return HdLocationUtil.getInstance(null).getReportingWaybills();
    }

    @Test
    public void listByStatusWithPaging() throws Exception {
        Model.Waybill rated = waybill("2001", 0);
        // The chained assignment marks the first waybill made as rated on both its own record and
        // its batch.
        rated.evaluateCustomerState = server.model().batches.get(rated.batchNumber).evaluateCustomerState = "1";
        for (int i = 0; i < 10; i++) waybill("2001", 0);
        Model.Waybill waiting = waybill("2004", 1);
        // With a page of 10, the first load shows the 10 newest with the newest first. The waybill
        // made last is therefore row 0, and the rated one is row 11, on page 2.
        ordersTab(10);
        screenshot(main, "orders");
        assertEquals(waiting.waybillNumber, text(row(0), R.id.tv_bill_num));
        assertEquals("确认装车", text(row(0), R.id.btn_opera));
        assertEquals("待发车", ((CornerLabelView) row(0).findViewById(R.id.tv_status)).getText());
        // Row 1 is finished but not rated, so it offers 评价. The rated one will show 已完成.
        assertEquals("评价", text(row(1), R.id.btn_opera));
        assertEquals("待评价", ((CornerLabelView) row(1).findViewById(R.id.tv_status)).getText());

        // a refresh or load-more the server fails ends, and the next load-more asks for page 2 again
        Model.Driver me = server.model().drivers.remove("13700000001");
        // This pulls down 500 px, from y 100 to y 600, which starts a refresh. The refresh fails,
        // and the list must keep its 10 rows and stop refreshing.
        drag(refresher(), 100, 100, 600);
        waitForRows(10);
        list.scrollToPosition(9);
        // This pulls up 300 px, from y 400 to y 100, at the end of the list. The load-more also
        // fails.
        drag(refresher(), 100, 400, 100);
        waitForRows(10);
        server.model().drivers.put(me.mobileNumber, me);

        // scrolled to the end, a pull up loads page 2; one more finds no more
        drag(refresher(), 100, 400, 100);
        // 10 + 2 gives 12: page 2 holds the two oldest waybills, so a skipped page number would
        // show other rows or none.
        waitForRows(12);
        assertEquals("已完成", text(row(11), R.id.btn_opera));
        assertFalse(row(11).findViewById(R.id.btn_opera).isEnabled());
        // No page 3 exists, so the count stays at 12 and the load must still end.
        drag(refresher(), 100, 400, 100);
        waitForRows(12);

        // coming back to the screen reloads page 1 in place of the list
        controller.pause().resume();
        // The count drops from 12 back to 10, which shows the list was replaced, not added to.
        waitForRows(10);

        // a tab tapped while the list refreshes is not taken, and the list stays on its tab
        refresher().autoRefresh();
        tap(main.findViewById(R.id.stl_title_tab), "待发车");
        waitForRows(10);
        // Tab 0 is the tab the list was on, so the tap was ignored.
        assertEquals(0, ((SlidingScaleTabLayout) main.findViewById(R.id.stl_title_tab)).getCurrentTab());

        // The same tap after the refresh has ended is taken.
        tap(main.findViewById(R.id.stl_title_tab), "待发车");
        waitForRows(1);
        assertEquals(waiting.waybillNumber, text(row(0), R.id.tv_bill_num));
        tap(main.findViewById(R.id.stl_title_tab), "待到达");
        // No waybill is at status 2, so this tab is empty.
        waitForRows(0);
        tap(main.findViewById(R.id.stl_title_tab), "已完成");
        // 11 waybills are finished, and a page of 10 shows 10 of them.
        waitForRows(10);
        assertEquals("评价", text(row(0), R.id.btn_opera));

        // a pull down shows what changed on the server
        Model.Waybill newest = server.model().waybills.get(text(row(0), R.id.tv_bill_num));
        // A state of "2" is changed on the server only. The pull down must bring it in, and the
        // row then shows 已完成, the same as for "1".
        newest.evaluateCustomerState = server.model().batches.get(newest.batchNumber).evaluateCustomerState = "2";
        drag(refresher(), 100, 100, 600);
        waitFor(() -> "已完成".equals(text(row(0), R.id.btn_opera)));

        // a batch bound without waybills shows none of another row's and offers no action
        ((OrderItemAdapter) list.getAdapter()).getItem(1).setBillList(null);
        list.getAdapter().notifyDataSetChanged();
        assertEquals("", text(row(1), R.id.tv_bill_num));
        assertFalse(row(1).findViewById(R.id.btn_opera).isEnabled());
        // This line has no assertion: the click must not throw, or the test fails.
        row(1).performClick();
    }

    @Test
    public void departAndArriveWithWeights() throws Exception {
        // cement is made first, so it is row 1, and flour is row 0.
        Model.Waybill cement = waybill("2001", 0);
        Model.Waybill flour = waybill("2004", 0);
        set(cement, 1);
        set(flour, 2);
        ordersTab(2);

        // the cement waybill can't leave while the flour one is on the road
        clickIn(row(1), R.id.btn_opera);
        assertEquals("您有运输中的运单" + flour.waybillNumber + "，请先完成", waitForToast());
        // The record is still at 1, so the refused departure changed nothing on the server.
        assertEquals(1, cement.status);

        // flour is settled on the unloading weight only, asked on arrival
        View d = tapRowButton(0);
        assertEquals("是否确认到达", text(d, R.id.tv_dg_content));
        assertEquals("卸货重量", text(d, R.id.tv_weigt_text));
        ((EditText) d.findViewById(R.id.et_weight)).setText("100");
        // 100 is above the top bound of 99.99999, so the dialog rejects it with a toast.
        clickIn(d, R.id.btn_confirm);
        assertEquals("请填写大于等于0.5、小于等于99.99999的卸货重量", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.et_weight)).setText("27.5");
        // No location fix is set, so the confirm must stop at the permission toast.
        DataManager.getInstance().setmLocationInfo(null);
        clickIn(d, R.id.btn_confirm);
        assertEquals("请开启定位权限", ShadowToast.getTextOfLatestToast());
        DataManager.getInstance().setmLocationInfo(new LocationInfo(38.04, 114.51));
        clickIn(d, R.id.btn_confirm);
        waitFor(() -> flour.status == 0);
        // The entry 27.5 is stored as "27500", which is the figure entered times 1000.
        assertEquals("27500", flour.unloadingWeight);
        // The last track point carries the fix set just before confirming, so the arrival sends
        // the current location.
        assertEquals(38.04, flour.track.get(flour.track.size() - 1).latitude, 1e-9);
        // The list reloads after the arrival, and with nothing in transit cement is offered 确认装车
        // again.
        waitFor(() -> "确认装车".equals(text(row(1), R.id.btn_opera)));

        // the cement waybill now departs with its loading weight, and is reported until it arrives
        d = tapRowButton(1);
        screenshot(d, "depart-weight");
        assertEquals("发货重量", text(d, R.id.tv_weigt_text));
        ((EditText) d.findViewById(R.id.et_weight)).setText("0.4");
        clickIn(d, R.id.btn_confirm);
        // 0.4 is below the lower bound. Departure and arrival weights share the bounds 0.5 to
        // 99.99999.
        assertEquals("请填写大于等于0.5、小于等于99.99999的发货重量", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.et_weight)).setText("31.5");
        clickIn(d, R.id.btn_confirm);
        waitFor(() -> cement.status == 2);
        waitForNetwork(); // and the app has handled the answer
        // 31.5 is stored as "31500".
        assertEquals("31500", cement.loadingWeight);
        assertTrue(reporting().contains(cement.waybillNumber));
        waitFor(() -> "到达确认".equals(text(row(1), R.id.btn_opera)));

        d = tapRowButton(1);
        assertEquals("卸货重量", text(d, R.id.tv_weigt_text));
        ((EditText) d.findViewById(R.id.et_weight)).setText("31.2");
        clickIn(d, R.id.btn_confirm);
        waitFor(() -> cement.status == 0);
        waitForNetwork(); // and the app has handled the answer
        assertEquals("31200", cement.unloadingWeight);
        assertFalse(reporting().contains(cement.waybillNumber));
        // Each waybill that arrived has one bill, so two arrivals give exactly two bills.
        assertEquals(2, server.model().bills.stream().filter(b -> b.waybillNumber.equals(cement.waybillNumber)
                || b.waybillNumber.equals(flour.waybillNumber)).count());
    }

    @Test
    public void departNeedingDeliveryNote() throws Exception {
        Model.Waybill steel = waybill("2002", 1);
        ordersTab(1);
        View d = tapRowButton(0);
        assertEquals("上传发货单", text(d, R.id.tv_upload_title));
        assertEquals(View.GONE, d.findViewById(R.id.ll_weight).getVisibility());
        // 继续 stays disabled until a picture has been loaded.
        assertFalse(d.findViewById(R.id.btn_continue).isEnabled());

        // This answers the album request as cancelled, with no data.
        shadowOf(main).receiveResult(openAlbum(main, d.findViewById(R.id.ll_upload_pic)),
                Activity.RESULT_CANCELED, null);
        assertEquals("您取消操作", ShadowToast.getTextOfLatestToast());

        // The picture loads after the result is received, so the checks wait for the button.
        pickFromAlbum(main, d.findViewById(R.id.ll_upload_pic), Color.RED);
        waitFor(() -> d.findViewById(R.id.btn_continue).isEnabled());
        assertEquals(View.VISIBLE, d.findViewById(R.id.iv_respices).getVisibility());
        // The preview takes the place of the upload box.
        assertEquals(View.GONE, d.findViewById(R.id.ll_upload_pic).getVisibility());
        waitFor(() -> ((ImageView) d.findViewById(R.id.iv_respices)).getDrawable() != null);
        screenshot(d, "delivery-note");
        clickIn(d, R.id.btn_continue);
        waitFor(() -> steel.status == 2);
        // loadPic is a file URL on the test server.
        assertTrue(steel.loadPic.startsWith(server.url() + "/cms/files/"));
        // The last path segment is a key of the server's files, so the picture was really
        // uploaded.
        assertTrue(server.model().files.containsKey(steel.loadPic.substring(steel.loadPic.lastIndexOf('/') + 1)));
        waitFor(() -> "到达确认".equals(text(row(0), R.id.btn_opera)));
    }

    @Test
    public void arriveNeedingReceipt() throws Exception {
        Model.Waybill cement = waybill("2001", 2);
        // With this value, the arrival dialog asks for a receipt picture.
        cement.hasReceipt = "有回单";
        ordersTab(1);
        View d = tapRowButton(0);
        assertEquals("上传回单", text(d, R.id.tv_upload_title));
        assertEquals("确认到达", text(d, R.id.btn_continue));
        // Unlike the delivery note dialog, the receipt dialog keeps the unloading weight field.
        assertEquals("卸货重量", text(d, R.id.tv_weigt_text));
        pickFromAlbum(main, d.findViewById(R.id.ll_upload_pic), Color.BLUE);
        waitFor(() -> d.findViewById(R.id.btn_continue).isEnabled());
        screenshot(d, "receipt");
        // A picture is set but no weight is entered, so the range toast appears.
        clickIn(d, R.id.btn_continue);
        assertEquals("请填写大于等于0.5、小于等于99.99999的卸货重量", ShadowToast.getTextOfLatestToast());
        // isReceipt is still "0", so the rejected tap sent nothing.
        assertEquals("0", cement.isReceipt);
        ((EditText) d.findViewById(R.id.et_weight)).setText("29.8");
        clickIn(d, R.id.btn_continue);
        waitFor(() -> cement.status == 0);
        assertEquals("1", cement.isReceipt);
        assertTrue(cement.receiptPic.startsWith(server.url() + "/cms/files/"));
        // 29.8 is stored as "29800".
        assertEquals("29800", cement.unloadingWeight);
        waitFor(() -> "评价".equals(text(row(0), R.id.btn_opera)));
    }

    @Test
    public void rate() throws Exception {
        Model.Waybill rice = waybill("2003", 0);
        ordersTab(1);
        View d = tapRowButton(0);
        // Submitting is disabled until a rating is chosen.
        assertFalse(d.findViewById(R.id.tv_judge).isEnabled());
        // A height of 0 lets the rating bar take its own height at 1080 px wide, so getWidth below
        // is known.
        View stars = laidOut(d.findViewById(R.id.rb), 0);
        // This presses and lifts at one point 5 px from the right end, which is the last star and
        // so the top rating.
        drag(stars, stars.getWidth() - 5, 10, 10);
        assertEquals("好评!", text(d, R.id.tv_judge_tx));
        screenshot(d, "rate");
        clickIn(d, R.id.tv_judge);
        waitFor(() -> "1".equals(rice.evaluateCustomerState));
        assertEquals("评分成功", waitForToast());
        waitFor(() -> "已完成".equals(text(row(0), R.id.btn_opera)));
        assertFalse(row(0).findViewById(R.id.btn_opera).isEnabled());
        // The dialog is gone after a successful rating.
        assertNull(main.getFragmentManager().findFragmentByTag("HowsoDialog"));
    }
}
