/*
 * Robolectric tests of the main screen against the in-process server model. Helpers seed drivers,
 * log in through the password flow, find the dialog fragment tagged HowsoDialog and the visible
 * support fragment, and click bottom tabs. The tests cover the location permission requests and
 * refusal toast, tab switching, home shortcuts that open the orders tab on a chosen page, wallet
 * totals computed from the driver's bills, the contract and verification-status dialogs, and the
 * mine tab with its entries. Many steps idle the main looper or use waitFor, because dialogs,
 * fragment changes and server replies arrive after the action that causes them.
 */
package driver.bd.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backend.Model;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingScaleTabLayout;

import driver.bd.cn.activity.CarListArrangeActivty;
import driver.bd.cn.activity.CustomWebActivity;
import driver.bd.cn.activity.DriverVertifyActivity;
import driver.bd.cn.activity.MainActivity;
import driver.bd.cn.activity.MesssageActivity;
import driver.bd.cn.activity.MyBillActivity;
import driver.bd.cn.activity.MyQRCodeActivity;
import driver.bd.cn.activity.SettingActivity;
import driver.bd.cn.fragment.MainFragment;
import driver.bd.cn.fragment.MineFragment;
import driver.bd.cn.fragment.OrderFragment;
import driver.bd.cn.zxing.CaptureActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTestBase {

    /** Logs in by password from the launcher, as a user does, and opens the main screen. */
    private static ActivityController<MainActivity> logIn(String phone) {
        // setup runs create, start, postCreate, resume and visible, so the returned controller
        // holds a screen already on display.
        return Robolectric.buildActivity(MainActivity.class, logInByPassword(phone, "123456")).setup();
    }

    /** A driver on the server, with the seeded driver's password. */
    private static Model.Driver driver(String phone, String verifyStatus, String contractStatus) {
        // Stored under the phone, replacing any driver already there; verifyStatus and
        // contractStatus decide which dialog or toast the main screen gives, as the tests below
        // exercise.
        Model.Driver d = new Model.Driver();
        d.mobileNumber = phone;
        d.driverName = "李师傅";
        d.verifyStatus = verifyStatus;
        d.contractStatus = contractStatus;
        d.passwordMd5 = "e14fcd72fc01736928c70c08a0328de5";
        server.model().drivers.put(phone, d);
        return d;
    }

    /** The HowsoDialog on screen, or null. */
    private static View dialog(Activity activity) {
        // Idling first lets a dialog posted or dismissed by the last action settle before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment d = (DialogFragment) activity.getFragmentManager().findFragmentByTag("HowsoDialog");
        // A fragment still attached after dismissal, or one whose dialog is not showing, counts as
        // no dialog; otherwise the decor view is returned, so callers can search its texts and
        // buttons.
        return d == null || d.getDialog() == null || !d.getDialog().isShowing() ? null
                : d.getDialog().getWindow().getDecorView();
    }

    private static Fragment shown(MainActivity main) {
        // The first fragment, in the manager's order, that is added, not hidden and has a view is
        // taken as the one on screen.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getView() != null) return f;
        }
        return null;
    }

    private static void clickTab(MainActivity main, int position) {
        CommonTabLayout tabs = main.findViewById(R.id.ctl_bottom);
        ((View) tabs.getTitleView(position).getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String started(Activity from) {
        // Consumes the next started activity; if none was started, this throws a
        // NullPointerException and fails the test.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tabsSwitchAndTheHomeShortcutsOpenTheOrdersOnTheirPage() throws Exception {
        MainActivity main = logIn("13700000001").get();
        // the location permissions are asked for; refusing them is told
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertTrue(List.of(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Only the first result is a denial and the others are grants; that one denial is enough
        // for the refusal toast.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("拒绝定位权限部分功能无法正常使用", waitForToast());
        assertNull(dialog(main)); // verified and signed: no dialog
        assertTrue(shown(main) instanceof MainFragment);
        screenshot(main, "main_home");

        // Tab positions: 0 home, 1 orders, 2 wallet, 3 mine.
        clickTab(main, 3);
        assertTrue(shown(main) instanceof MineFragment);
        clickTab(main, 2);
        // Compared by class name, since the wallet fragment class is not imported here.
        assertEquals("driver.bd.cn.fragment.WalletFragment", shown(main).getClass().getName());
        clickTab(main, 0);
        assertTrue(shown(main) instanceof MainFragment);

        CommonTabLayout tabs = main.findViewById(R.id.ctl_bottom);
        // 待发车 opens the orders tab on its page (first time: through the fragment's arguments)
        click(main, R.id.ll_confirm_start);
        assertTrue(shown(main) instanceof OrderFragment);
        // The bottom bar moves to the orders tab, and its inner page 1 is the one this shortcut
        // names.
        assertEquals(1, tabs.getCurrentTab());
        SlidingScaleTabLayout pages = main.findViewById(R.id.stl_title_tab);
        assertEquals(1, pages.getCurrentTab());
        // 待到达 from home again (the orders tab exists now: through the event)
        clickTab(main, 0);
        click(main, R.id.ll_confirm_load);
        assertTrue(shown(main) instanceof OrderFragment);
        assertEquals(1, tabs.getCurrentTab());
        // The second shortcut leads to inner page 2 of the same orders tab.
        assertEquals(2, pages.getCurrentTab());
    }

    @Test
    public void homeShowsTheWalletTotalsAndOpensItsShortcuts() throws Exception {
        List<Model.Bill> bills = server.model().bills;
        // Each row is a subject type and an amount: two freight receipts and one withdrawal for
        // this driver.
        String[][] rows = {{"收到运费", "1200.50"}, {"收到运费", "300"}, {"提现", "-500"}};
        for (String[] row : rows) {
            Model.Bill b = new Model.Bill();
            b.mobileNumber = "13700000021";
            b.subjectType = row[0];
            b.tradeAmount = row[1];
            bills.add(b);
        }
        // Statuses 1 and 1 mean verified and signed, so no dialog covers the home screen.
        driver("13700000021", "1", "1");
        MainActivity main = logIn("13700000021").get();
        // with the location granted, background location is asked next
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // new int[3] is all zeros, and zero is PERMISSION_GRANTED, so all three requested
        // permissions count as granted.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[3]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(Manifest.permission.ACCESS_BACKGROUND_LOCATION), List.of(shadowOf(main).getLastRequestedPermission().requestedPermissions));
        TextView total = main.findViewById(R.id.tv_total_account);
        waitFor(() -> total.length() > 0);
        // Received 1200.50 + 300 = 1500.50; the -500 withdrawal shows as 500.00 and leaves 1500.50
        // - 500 = 1000.50, each with two decimals.
        assertEquals("1500.50", total.getText().toString());
        assertEquals("1000.50", ((TextView) main.findViewById(R.id.tv_re_account)).getText().toString());
        assertEquals("500.00", ((TextView) main.findViewById(R.id.tv_ed_account)).getText().toString());
        screenshot(main, "main_wallet");

        click(main, R.id.ll_car_manager);
        assertEquals(CarListArrangeActivty.class.getName(), started(main));
        click(main, R.id.iv_left);
        assertEquals(MesssageActivity.class.getName(), started(main));
        click(main, R.id.ll_scan);
        assertEquals(CaptureActivity.class.getName(), started(main));
        click(main, R.id.tv_detail);
        assertEquals(MyBillActivity.class.getName(), started(main));

        // a driver the server doesn't know is told so, and the QR code and the signing page wait
        // for the driver
        loggedIn("13799999999");
        // Reset so that waitForToast reads the toast from this start, not one left by the earlier
        // login.
        ShadowToast.reset();
        main = start(MainActivity.class);
        assertEquals("用户不存在", waitForToast());
        clickTab(main, 3);
        // Cleared so that the null check below sees only starts caused by the two clicks.
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.iv_qr_code);
        click(main, R.id.rl_sign);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(dialog(main));
    }

    @Test
    public void theContractDialogSignsTheContract() throws Exception {
        // Verified but with contract status 2, so the main screen offers the contract dialog.
        Model.Driver d = driver("13700000031", "1", "2");
        MainActivity main = logIn("13700000031").get();
        View dialog = dialog(main);
        assertTrue(visibleTexts(dialog).contains("同意并签约"));
        WebView page = dialog.findViewById(R.id.wb_driver_status);
        // The dialog's web view loads the agreement page for this phone, with isApp=1.
        assertEquals("https://driver-portal.example/#/xieyi?phone=13700000031&isApp=1", shadowOf(page).getLastLoadedUrl());

        dialog.findViewById(R.id.btn_dialog_confirm).performClick();
        assertNull(dialog(main));
        // Signing is seen on the server as contractStatus turning to 1 on this same driver object.
        waitFor(() -> "1".equals(d.contractStatus));
    }

    @Test
    public void theStatusDialogTellsEachStatusAndLeadsToVerification() throws Exception {
        // Each row gives the phone, the verify status, the expected dialog title, and the
        // rejection message that must appear, or null when none should.
        String[][] cases = {
                {"13700000041", "0", "您还未完成司机认证", null},
                {"13700000042", "3", "司机认证未通过", "身份证照片不清晰"},
                {"13700000043", "2", "司机认证未通过", null}};
        for (String[] c : cases) {
            driver(c[0], c[1], "2").rejectMsg = c[3];
            MainActivity main = logIn(c[0]).get();
            View dialog = dialog(main);
            List<String> texts = visibleTexts(dialog);
            assertEquals(c[2], texts.get(0));
            // The rejection message is shown only when the server stored one for the driver.
            assertEquals(c[3] != null, texts.contains(c[3]));
            dialog.findViewById(R.id.btn_confirm).performClick();
            assertNull(dialog(main));
            Intent verify = shadowOf(main).getNextStartedActivity();
            assertEquals(DriverVertifyActivity.class.getName(), verify.getComponent().getClassName());
            // The verification screen receives the login info as an extra.
            assertTrue(verify.hasExtra("login_info"));
        }
        // under review: a toast only
        driver("13700000044", "5", "2");
        // Status 5 gives only a toast, with no dialog.
        MainActivity main = logIn("13700000044").get();
        assertEquals("资料认证审核中", waitForToast());
        assertNull(dialog(main));
    }

    @Test
    public void mineShowsTheDriverOnEachResumeAndOpensItsEntries() throws Exception {
        // The controller is kept so that pause and resume can be driven later.
        ActivityController<MainActivity> controller = logIn("13700000001");
        MainActivity main = controller.get();
        clickTab(main, 3);
        TextView name = main.findViewById(R.id.tv_driver_name);
        waitFor(() -> name.length() > 0);
        assertEquals("王师傅", name.getText().toString());
        // The phone is masked, with the middle four digits starred: 13700000001 shows as
        // 137****0001.
        assertEquals("137****0001", ((TextView) main.findViewById(R.id.tv_driver_phone)).getText().toString());
        assertEquals("已认证", ((TextView) main.findViewById(R.id.tv_vertify_status)).getText().toString());
        // For a verified driver the verify entry is hidden and the status text is shown instead.
        assertEquals(View.GONE, main.findViewById(R.id.rl_vertify).getVisibility());
        screenshot(main, "main_mine");

        click(main, R.id.iv_qr_code);
        Intent qr = shadowOf(main).getNextStartedActivity();
        assertEquals(MyQRCodeActivity.class.getName(), qr.getComponent().getClassName());
        assertTrue(qr.hasExtra("driver_info"));
        click(main, R.id.iv_setting);
        assertEquals(SettingActivity.class.getName(), started(main));
        click(main, R.id.rl_my_car);
        assertEquals(CarListArrangeActivty.class.getName(), started(main));
        // Each row holds a view id name, looked up at run time, and the URL suffix its web page
        // must open.
        String[][] pages = {{"rl_sign", "#/xieyi?phone=13700000001&isApp=1"}, {"rl_user", "#/user"}, {"rl_private", "#/regAgreement"}};
        for (String[] p : pages) {
            click(main, main.getResources().getIdentifier(p[0], "id", main.getPackageName()));
            Intent web = shadowOf(main).getNextStartedActivity();
            assertEquals(CustomWebActivity.class.getName(), web.getComponent().getClassName());
            // The page URL travels in the extra named "userportocol", under that exact key.
            assertEquals("https://driver-portal.example/" + p[1], web.getStringExtra("userportocol"));
        }

        // verification lost on the server: shown on the next resume, the QR code and the signing
        // page then give the status dialog, and 去认证 opens the verification
        Model.Driver d = server.model().drivers.get("13700000001");
        d.verifyStatus = "0";
        try {
            // Pausing and resuming makes the mine tab read the driver from the server again.
            controller.pause().resume();
            waitFor(() -> main.findViewById(R.id.rl_vertify).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, main.findViewById(R.id.tv_vertify_status).getVisibility());
            click(main, R.id.iv_qr_code);
            assertTrue(visibleTexts(dialog(main)).contains("您还未完成司机认证"));
            dialog(main).findViewById(R.id.btn_cancel).performClick();
            assertNull(dialog(main));
            click(main, R.id.rl_sign);
            assertTrue(visibleTexts(dialog(main)).contains("您还未完成司机认证"));
            dialog(main).findViewById(R.id.btn_cancel).performClick();
            click(main, R.id.btn_confirm);
            assertEquals(DriverVertifyActivity.class.getName(), started(main));
        } finally {
            // Restored in finally, so later tests find the seeded driver verified even if an
            // assertion above fails.
            d.verifyStatus = "1";
        }
    }
}
