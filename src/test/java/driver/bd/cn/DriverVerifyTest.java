/*
 * Tests the driver verification form against the in-process backend, from the main screen's mine
 * tab through picture upload to the saved record. newDriver seeds an unverified driver in the
 * server model and logs in as that driver. openFromMineTab walks from the mine tab through the
 * verification prompt to the form, so each test starts on a form reached the way a user reaches
 * it. Pictures go in through the Pictures helpers with JSON built by card. Results are checked on
 * the form, in toasts and dialogs, and in the server's driver record; the last test changes that
 * record's status between resumes.
 */
package driver.bd.cn;

import static driver.bd.cn.Pictures.card;
import static driver.bd.cn.Pictures.clickLater;
import static driver.bd.cn.Pictures.howso;
import static driver.bd.cn.Pictures.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Model;

import driver.bd.cn.activity.DriverVertifyActivity;
import driver.bd.cn.activity.MainActivity;
import driver.bd.cn.util.DataManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DriverVerifyTest extends AppTestBase {
    /**
     * Recognition data for the front of an ID card, handed to card: a name, an 18-digit ID number
     * and an address.
     */
    static final String FRONT = "{\"name\":\"李四\",\"idcard\":\"310101199001011235\",\"address\":\"上海市黄浦区南京东路1号\"}";
    /**
     * Licence data nested under info_Positive: class B2, validity dates and issuing office, of
     * which the form shows type, end date and office.
     */
    static final String LICENCE = "{\"info_Positive\":{\"type\":\"B2\",\"begin_date\":\"2016-03-01\",\"end_date\":\"2028-03-01\",\"nativePlace\":\"上海市公安局交通警察总队\"}}";

    @Before
    public void grantCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** A registered driver who has not verified yet, logged in. */
    static void newDriver(String phone) {
        // A record with only the phone set; when nothing gets saved, the tests read its
        // verifyStatus as "0".
        Model.Driver d = new Model.Driver();
        d.mobileNumber = phone;
        server.model().drivers.put(phone, d);
        loggedIn(phone);
    }

    /** Taps the main screen's 我的 tab. */
    static void mineTab(MainActivity main) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.ctl_bottom)).getChildAt(0)).getChildAt(3).performClick();
        // Waits for a view of the mine fragment, which is attached on the main Looper after the
        // click.
        waitFor(() -> main.findViewById(R.id.rl_my_car) != null);
    }

    /** The main screen's mine tab: 未认证 with 去认证, which opens the verification form. */
    static DriverVertifyActivity openFromMineTab(MainActivity main) {
        mineTab(main);
        // The verification block appears only after the driver info answer has been handled.
        waitFor(() -> main.findViewById(R.id.rl_vertify).getVisibility() == View.VISIBLE);
        click(main, R.id.btn_confirm);
        return next(main, DriverVertifyActivity.class);
    }

    @Test
    public void picturesFillTheFormAndSavingVerifiesTheDriver() throws Exception {
        newDriver("13800000011");
        MainActivity main = start(MainActivity.class);
        DriverVertifyActivity form = openFromMineTab(main);
        assertEquals("13800000011", text(form, R.id.tv_driver_phone));

        pick(form, R.id.rv_sfzzm, card(FRONT));
        assertEquals("上传成功", text(form, R.id.tv_step_one));
        assertEquals("李四", text(form, R.id.tv_driver_name));
        assertEquals("310101199001011235", text(form, R.id.tv_driver_id));
        assertEquals("310101199001011235", text(form, R.id.tv_cyzg));
        // The back side goes through shoot, the camera path, and counts as uploaded with only a
        // name recognised.
        Pictures.shoot(form, R.id.rv_sfzfm, card("{\"name\":\"李四\"}"));
        assertEquals("上传成功", text(form, R.id.tv_step_two));
        pick(form, R.id.rv_jsz, card(LICENCE));
        assertEquals("上传成功", text(form, R.id.tv_step_three));
        assertEquals("B2", text(form, R.id.tv_driver_licence_type));
        assertEquals("2028-03-01", text(form, R.id.tv_driver_licence_end));
        assertEquals("上海市公安局交通警察总队", text(form, R.id.ev_licens_organization));
        // A qualification picture with no recognition data still counts as uploaded, unlike the ID
        // front in the next test.
        pick(form, R.id.rv_cyzgz, card(null));
        assertEquals("上传成功", text(form, R.id.tv_step_four));
        // The picked start date, 2016-04-15, is what the server stores, not the licence data's
        // begin_date 2016-03-01.
        Pictures.choose(form, R.id.tv_driver_licence_start, 2016, 4, 15);
        assertEquals("2016-04-15", text(form, R.id.tv_driver_licence_start));
        screenshot(form, "driver_verify");

        clickLater(form, R.id.btn_do_next);
        waitFor(() -> howso(form) != null);
        Model.Driver saved = server.model().drivers.get("13800000011");
        assertEquals("1", saved.verifyStatus);
        assertEquals("李四", saved.driverName);
        // The birth date matches digits 7 to 14 of the ID number: 19900101 gives 1990-01-01.
        assertEquals("1990-01-01", saved.dateBirth);
        assertEquals("2016-04-15", saved.drivingLicenseTimeStart);
        // The qualification image is stored as a path under /cms/files/.
        assertTrue(saved.qualificationImage.contains("/cms/files/"));
        // 稍后: back on the main screen, which follows the new status: the contract, no verification prompt
        waitFor(() -> "1".equals(DataManager.getInstance().getmDriverInfo().getVerifyStatus()));
        howso(form).findViewById(R.id.btn_latter).performClick();
        assertTrue(form.isFinishing());
        assertNotNull(howso(main).findViewById(R.id.wb_driver_status));
    }

    @Test
    public void anUnreadablePictureShowsTheServersMessageAndTheFormChecksWhatIsMissing() throws Exception {
        newDriver("13800000012");
        DriverVertifyActivity form = openFromMineTab(start(MainActivity.class));
        // An empty form is refused with the first missing item, read without waiting for any
        // answer.
        clickLater(form, R.id.btn_do_next);
        assertEquals("请上传身份证正面照片", ShadowToast.getTextOfLatestToast());

        // An unrecognised front shows the server's message, puts the step label back to its prompt
        // and leaves no tag on the picture view.
        pick(form, R.id.rv_sfzzm, card(null));
        assertEquals("未识别到证件信息，请重新拍摄清晰的证件照片", ShadowToast.getTextOfLatestToast());
        assertEquals("请上传身份证正面", text(form, R.id.tv_step_one));
        assertNull(form.findViewById(R.id.iv_sfzzm).getTag());

        pick(form, R.id.rv_sfzzm, card(FRONT));
        pick(form, R.id.rv_sfzfm, card(FRONT));
        assertEquals("上传成功", text(form, R.id.tv_step_two));
        clickLater(form, R.id.btn_do_next);
        assertEquals("请上传驾驶证照片", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.rv_jsz, card(LICENCE));
        assertEquals("上传成功", text(form, R.id.tv_step_three));
        // Clears the issuer that the licence data filled in, to reach the issuer check.
        type(form, R.id.ev_licens_organization, "");
        clickLater(form, R.id.btn_do_next);
        assertEquals("发证机关尚未填写", ShadowToast.getTextOfLatestToast());
        // None of these refusals changed the server's record: the status is still "0".
        assertEquals("0", server.model().drivers.get("13800000012").verifyStatus);
    }

    @Test
    public void anIdCardOfAnotherDriverIsRefusedAndNothingIsSaved() throws Exception {
        newDriver("13800000013");
        DriverVertifyActivity form = openFromMineTab(start(MainActivity.class));
        // the seeded driver's ID number
        pick(form, R.id.rv_sfzzm, card("{\"name\":\"王师傅\",\"idcard\":\"110101198503151234\"}"));
        pick(form, R.id.rv_sfzfm, card(FRONT));
        pick(form, R.id.rv_jsz, card(LICENCE));
        // Reset so waitForToast returns the refusal and not a toast left from the uploads.
        ShadowToast.reset();
        clickLater(form, R.id.btn_do_next);
        assertEquals("身份证号与该手机号非绑定关系", waitForToast());
        assertNull(howso(form));
        Model.Driver d = server.model().drivers.get("13800000013");
        assertEquals("0", d.verifyStatus);
        // No ID number was stored for this driver.
        assertNull(d.idCard);
    }

    @Test
    public void anIdCheckWithoutDataOrTokenIsReportedAndNothingIsSaved() throws Exception {
        newDriver("13800000015");
        DriverVertifyActivity form = openFromMineTab(start(MainActivity.class));
        pick(form, R.id.rv_sfzzm, card(FRONT));
        pick(form, R.id.rv_sfzfm, card(FRONT));
        pick(form, R.id.rv_jsz, card(LICENCE));
        // The check is stubbed with code 10000 and no data; this stub and the next one stay on the
        // client for the rest of the test.
        answer("/cms/ocr/elementsCheck", "{\"code\":10000,\"msg\":\"校验通过\"}");
        clickLater(form, R.id.btn_do_next);
        // The first submit is only waited for.
        waitForToast();
        answer("/cms/ocr/requestToken", null);
        clickLater(form, R.id.btn_do_next);
        assertEquals("网络错误", waitForToast());
        // The latest dialog has been closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0", server.model().drivers.get("13800000015").verifyStatus);
    }

    @Test
    public void theStatusDialogAndTheMineTabFollowEachStatus() throws Exception {
        newDriver("13800000014");
        Model.Driver d = server.model().drivers.get("13800000014");
        d.driverName = "赵六";
        d.idcardFront = server.url() + "/cms/files/none.jpg";
        d.rejectMsg = "驾驶证照片不清晰";
        // The controller is kept so each case can pause and resume MainActivity, which then
        // fetches the driver again from the changed record.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        mineTab(main);
        // Each case holds the status, the text expected in the main fragment, and the tip of the
        // dialog opened by iv_qr_code, or null when no dialog is checked. "3" comes last, so its
        // dialog is still open after the loop.
        String[][] cases = {{"0", "完成司机认证后才能接单", "您还未完成司机认证"}, {"2", "待审核", null}, {"4", "临时通过", null},
                {"5", "认证中", "资料认证审核中"}, {"3", "查看原因", "司机认证未通过"}};
        for (String[] c : cases) {
            // Written straight into the server's record, which the next resume reads.
            d.verifyStatus = c[0];
            controller.pause().resume();
            // the answer to an earlier resume must not land after this one's
            waitForNetwork();
            assertTrue(visibleTexts(main.findViewById(R.id.fm_main)).contains(c[1]));
            if (c[2] == null) continue;
            ShadowToast.reset();
            click(main, R.id.iv_qr_code);
            // For status 5 the tap gives a toast and no dialog.
            if ("5".equals(c[0])) {
                assertEquals(c[2], ShadowToast.getTextOfLatestToast());
                assertNull(howso(main));
                continue;
            }
            View dialog = howso(main);
            assertEquals(c[2], ((TextView) dialog.findViewById(R.id.tv_tips)).getText().toString());
            TextView reason = dialog.findViewById(R.id.tv_vertify_fail_reason);
            // For status 0 the reason line is hidden and cancel closes the dialog; for status 3
            // the record's rejectMsg is shown.
            if ("0".equals(c[0])) {
                assertEquals(View.GONE, reason.getVisibility());
                dialog.findViewById(R.id.btn_cancel).performClick();
                assertNull(howso(main));
            } else {
                assertEquals("驾驶证照片不清晰", reason.getText().toString());
                screenshot(main, "driver_status_rejected");
            }
        }
        // 去认证: the form again, filled with what the server holds
        howso(main).findViewById(R.id.btn_confirm).performClick();
        DriverVertifyActivity form = next(main, DriverVertifyActivity.class);
        assertEquals("赵六", text(form, R.id.tv_driver_name));
        // idcardFront is set on the record, so step one reads as uploaded; with no back-side
        // picture, step two shows its prompt.
        assertEquals("上传成功", text(form, R.id.tv_step_one));
        assertEquals("请上传身份证背面", text(form, R.id.tv_step_two));
    }
}
