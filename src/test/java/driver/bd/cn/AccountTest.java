/*
 * Walks the account screens through Robolectric: it types into fields, clicks views, and checks
 * the toasts, the next started activity, the saved preferences, DataManager and the backend model.
 * Server-side state is prepared through the shared model, and every model read or write here holds
 * its monitor. SMS codes are read from the server's record, so both the correct code and a wrong
 * one can be tried. The expected texts are the app's own Chinese messages.
 */
package driver.bd.cn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import backend.Model;

import driver.bd.cn.activity.CustomWebActivity;
import driver.bd.cn.activity.LoginActivity;
import driver.bd.cn.activity.LoginByPwdActivity;
import driver.bd.cn.activity.MainActivity;
import driver.bd.cn.activity.ModifyPwdActivity;
import driver.bd.cn.activity.RegistActivity;
import driver.bd.cn.activity.ResetPwdActivity;
import driver.bd.cn.activity.SettingActivity;
import driver.bd.cn.activity.UserProtocolActivity;
import driver.bd.cn.activity.VersionInfoActivity;
import driver.bd.cn.util.DataManager;
import driver.bd.cn.util.MD5Encode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Logging in, registering, passwords and the settings screen, from the launcher, against the in-process backend replacement. */
public class AccountTest extends AppTestBase {
    /**
     * A driver that the tests expect the server to hold already; the login tests rely on its
     * password 123456 and car 沪A12345.
     */
    private static final String DRIVER = "13700000001";

    /** The toast that the action brings, waiting for the server's answer when there is one. */
    private static String toastAfter(Runnable action) {
        // Clearing earlier toasts first makes the helper return this action's toast rather than an
        // older one.
        ShadowToast.reset();
        action.run();
        return waitForToast();
    }

    private static String wrong(String code) {
        // The result always differs from the real code: "123456" gives "000000", and "000000"
        // gives "111111".
        return code.equals("000000") ? "111111" : "000000";
    }

    private static String password(String phone) {
        // The model is read under its monitor, as every model access in this test is.
        synchronized (server.model()) {
            return server.model().driver(phone).passwordMd5;
        }
    }

    /** A driver the server holds, with the given password (null for none). */
    private static String driver(String phone, String pwd) {
        Model.Driver d = new Model.Driver();
        d.mobileNumber = phone;
        d.passwordMd5 = MD5Encode.encrypt(pwd);
        synchronized (server.model()) {
            server.model().drivers.put(phone, d);
        }
        return phone;
    }

    private static LoginActivity loginScreen() {
        // Sets "user_private" before launching; the assertion then requires the launched login
        // screen to stay open.
        prefs().put("user_private", true);
        LoginActivity login = PrivacyAgreementTest.launch();
        assertFalse(login.isFinishing());
        return login;
    }

    /** The screen that the activity started last, without starting it. */
    private static String started(Activity from) {
        // peekNextStartedActivity leaves the intent queued, unlike getNextStartedActivity, so this
        // check does not consume it. Null means nothing was started.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void logInBySmsCode() throws Exception {
        LoginActivity login = loginScreen();
        // Tried first with no phone, then with a number the server does not hold.
        assertEquals("请填写手机号", toastAfter(() -> click(login, R.id.tv_get_code)));
        type(login, R.id.et_phone_num, "13799999999");
        assertEquals("该手机号未注册", toastAfter(() -> click(login, R.id.tv_get_code)));

        type(login, R.id.et_phone_num, DRIVER);
        assertEquals("验证码发送成功", toastAfter(() -> click(login, R.id.tv_get_code)));
        TextView getCode = login.findViewById(R.id.tv_get_code);
        // After sending, the button shows a countdown and is disabled.
        assertTrue(getCode.getText().toString().startsWith("重新获取（"));
        assertFalse(getCode.isEnabled());
        // The code the server stored for this phone under "0", the kind this login screen
        // requested.
        String code = server.smsCode(DRIVER, "0");

        assertEquals("请填写验证码", toastAfter(() -> click(login, R.id.btn_login)));
        // A wrong code is tried while a real one exists, so the rejection is checked against a
        // pending code.
        type(login, R.id.et_code, wrong(code));
        assertEquals("验证码错误", toastAfter(() -> click(login, R.id.btn_login)));
        screenshot(login, "login_sms");

        type(login, R.id.et_code, code);
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), started(login));
        // On this backend the saved token equals the phone number.
        assertEquals(DRIVER, prefs().getString("token", ""));
        assertEquals(DRIVER, prefs().getString("phone", ""));
        assertEquals(DRIVER, DataManager.getInstance().getmDriverInfo().getMobileNumber());
        assertEquals("沪A12345", DataManager.getInstance().getmCarInfo().getCarNumber());
        // The server no longer holds the code after the successful login.
        assertNull("the code is used up", server.smsCode(DRIVER, "0"));
    }

    @Test
    public void logInByPassword() throws Exception {
        LoginActivity login = loginScreen();
        click(login, R.id.tv_pwd_login);
        // The password screen opened with no phone typed rejects the login with a toast and
        // finishes back to the login screen.
        LoginByPwdActivity noPhone = next(login, LoginByPwdActivity.class);
        type(noPhone, R.id.et_pwd, "123456");
        assertEquals("请填写手机号", toastAfter(() -> click(noPhone, R.id.btn_login)));
        assertTrue("back to the login screen", noPhone.isFinishing());

        // The phone is typed on the login screen, and the password screen opened afterwards is
        // expected to use it.
        type(login, R.id.et_phone_num, DRIVER);
        click(login, R.id.tv_pwd_login);
        LoginByPwdActivity byPwd = next(login, LoginByPwdActivity.class);

        assertEquals("请输入密码", toastAfter(() -> click(byPwd, R.id.btn_login)));
        type(byPwd, R.id.et_pwd, "654321");
        assertEquals("密码错误", toastAfter(() -> click(byPwd, R.id.btn_login)));
        screenshot(byPwd, "login_pwd");

        type(byPwd, R.id.et_pwd, "123456");
        click(byPwd, R.id.btn_login);
        waitFor(byPwd::isFinishing);
        assertEquals(MainActivity.class.getName(), started(byPwd));
        assertEquals(DRIVER, prefs().getString("token", ""));
        assertEquals("沪A12345", DataManager.getInstance().getmCarInfo().getCarNumber());
    }

    @Test
    public void registerThenTheLauncherOpensTheMainScreen() throws Exception {
        LoginActivity login = loginScreen();
        click(login, R.id.tv_regist);
        RegistActivity regist = next(login, RegistActivity.class);
        // A number the server does not hold yet; DRIVER is tried first to check the refusal for an
        // already registered phone.
        String phone = "13800000009";

        assertEquals("请填写手机号", toastAfter(() -> click(regist, R.id.tv_get_code)));
        type(regist, R.id.et_phone_num, DRIVER);
        assertEquals("该手机号已注册", toastAfter(() -> click(regist, R.id.tv_get_code)));
        type(regist, R.id.et_phone_num, phone);
        assertEquals("验证码发送成功", toastAfter(() -> click(regist, R.id.tv_get_code)));
        // Registration codes are looked up under "1".
        String code = server.smsCode(phone, "1");
        assertEquals("请填写验证码", toastAfter(() -> click(regist, R.id.btn_regist)));
        type(regist, R.id.et_code, wrong(code));
        assertEquals("验证码错误", toastAfter(() -> click(regist, R.id.btn_regist)));
        screenshot(regist, "regist");

        type(regist, R.id.et_code, code);
        click(regist, R.id.btn_regist);
        waitFor(regist::isFinishing);
        assertEquals(MainActivity.class.getName(), started(regist));
        assertEquals(phone, prefs().getString("token", ""));
        synchronized (server.model()) {
            Model.Driver d = server.model().driver(phone);
            // A new driver starts with verifyStatus "0", no password, and at least one message
            // addressed to the phone.
            assertEquals("0", d.verifyStatus);
            assertNull("no password field on the screen", d.passwordMd5);
            assertTrue(server.model().messages.stream().anyMatch(m -> m.mobileNumber.equals(phone)));
        }

        // logged in: the next start goes straight to the main screen
        DataManager.getInstance().setmDriverInfo(null);
        LoginActivity launcher = PrivacyAgreementTest.launch();
        waitFor(launcher::isFinishing);
        assertEquals(MainActivity.class.getName(), started(launcher));
        assertEquals(phone, DataManager.getInstance().getmDriverInfo().getMobileNumber());
    }

    @Test
    public void resetAForgottenPasswordThenLogInWithIt() throws Exception {
        String phone = driver("13700000002", "123456");
        LoginActivity login = loginScreen();
        type(login, R.id.et_phone_num, phone);
        click(login, R.id.tv_pwd_login);
        LoginByPwdActivity byPwd = next(login, LoginByPwdActivity.class);
        click(byPwd, R.id.tv_reset_pwd);
        ResetPwdActivity reset = next(byPwd, ResetPwdActivity.class);

        // Checks come in order: an empty phone first, then mismatched passwords, and both are
        // checked before any SMS code is requested.
        assertEquals("手机号不能为空", toastAfter(() -> click(reset, R.id.btn_regist)));
        type(reset, R.id.et_phone_num, phone);
        type(reset, R.id.et_pwd, "abc123");
        type(reset, R.id.et_confirm_pwd, "abc124");
        assertEquals("两次密码输入不一致", toastAfter(() -> click(reset, R.id.btn_regist)));
        type(reset, R.id.et_confirm_pwd, "abc123");
        assertEquals("验证码发送成功", toastAfter(() -> click(reset, R.id.tv_get_code)));
        // Password-reset codes are looked up under "2".
        String code = server.smsCode(phone, "2");
        type(reset, R.id.ev_vertify_code, wrong(code));
        assertEquals("验证码错误", toastAfter(() -> click(reset, R.id.btn_regist)));
        screenshot(reset, "reset_pwd");

        type(reset, R.id.ev_vertify_code, code);
        assertEquals("重置密码成功", toastAfter(() -> click(reset, R.id.btn_regist)));
        // The server stores the MD5 of the new password.
        assertEquals(MD5Encode.encrypt("abc123"), password(phone));
        // After a successful reset the login screen opens again, and the new password is used
        // there.
        LoginActivity again = next(reset, LoginActivity.class);

        type(again, R.id.et_phone_num, phone);
        click(again, R.id.tv_pwd_login);
        LoginByPwdActivity withNew = next(again, LoginByPwdActivity.class);
        type(withNew, R.id.et_pwd, "abc123");
        click(withNew, R.id.btn_login);
        waitFor(withNew::isFinishing);
        assertEquals(MainActivity.class.getName(), started(withNew));
        assertEquals(phone, prefs().getString("token", ""));
    }

    /** From the launcher to the main screen's "mine" tab, then its settings entry. */
    private static SettingActivity settingsOf(String phone) {
        // After loggedIn(phone), the launcher is expected to start MainActivity, and settings are
        // then reached from its mine tab.
        loggedIn(phone);
        LoginActivity launcher = PrivacyAgreementTest.launch();
        MainActivity main = next(launcher, MainActivity.class);
        DriverVerifyTest.mineTab(main);
        click(main, R.id.iv_setting);
        return next(main, SettingActivity.class);
    }

    @Test
    public void logOut() throws Exception {
        SettingActivity setting = settingsOf(DRIVER);
        screenshot(setting, "setting");
        assertEquals(DRIVER, DataManager.getInstance().getmDriverInfo().getMobileNumber());
        click(setting, R.id.btn_login_out);
        waitFor(setting::isFinishing);
        // Using null as the default makes this require a token stored as an empty string, not one
        // that was removed.
        assertEquals("", prefs().getString("token", null));
        assertNull(DataManager.getInstance().getmDriverInfo());
        LoginActivity login = next(setting, LoginActivity.class);
        assertFalse(login.isFinishing());
    }

    @Test
    public void setAPassword() {
        // Created with null for the password, the case the set-password form is checked against.
        String phone = driver("13700000003", null);
        loggedIn(phone);
        SettingActivity setting = start(SettingActivity.class);
        assertEquals("密码不能为空", toastAfter(() -> click(setting, R.id.btn_set_pwd)));
        type(setting, R.id.et_pwd, "abc");
        type(setting, R.id.et_confirm_pwd, "abc");
        // A three-letter password passes the empty check but fails the format check.
        assertEquals("密码格式不正确", toastAfter(() -> click(setting, R.id.btn_set_pwd)));
        type(setting, R.id.et_pwd, "newpwd1");
        type(setting, R.id.et_confirm_pwd, "newpwd2");
        assertEquals("两次输入的密码不一致", toastAfter(() -> click(setting, R.id.btn_set_pwd)));
        type(setting, R.id.et_confirm_pwd, "newpwd1");
        assertEquals("密码设置成功", toastAfter(() -> click(setting, R.id.btn_set_pwd)));
        assertEquals(MD5Encode.encrypt("newpwd1"), password(phone));
        // The password field is cleared after a successful set.
        assertEquals("", ((TextView) setting.findViewById(R.id.et_pwd)).getText().toString());
    }

    @Test
    public void changeThePasswordThenTheLoginScreenShows() throws Exception {
        String phone = driver("13700000004", "old123");
        loggedIn(phone);
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.tv_modify_pwd);
        ModifyPwdActivity modify = next(setting, ModifyPwdActivity.class);

        // Tried first with nothing typed, then with a wrong original password, then with a
        // mismatched confirmation.
        assertEquals("请输入原密码", toastAfter(() -> click(modify, R.id.btn_regist)));
        type(modify, R.id.et_orgin_pwd, "bad123");
        type(modify, R.id.et_pwd, "new123");
        type(modify, R.id.et_confirm_pwd, "new123");
        assertEquals("原密码错误", toastAfter(() -> click(modify, R.id.btn_regist)));
        type(modify, R.id.et_orgin_pwd, "old123");
        type(modify, R.id.et_confirm_pwd, "new124");
        assertEquals("两次输入的密码不一致", toastAfter(() -> click(modify, R.id.btn_regist)));
        screenshot(modify, "modify_pwd");

        type(modify, R.id.et_confirm_pwd, "new123");
        click(modify, R.id.btn_regist);
        // Waits for a started screen rather than for this one to finish, since only the start of
        // the login screen is asserted.
        waitFor(() -> started(modify) != null);
        assertEquals(MD5Encode.encrypt("new123"), password(phone));
        // Changing the password clears both the saved token and the saved phone.
        assertEquals("", prefs().getString("token", ""));
        assertEquals("", prefs().getString("phone", ""));
        LoginActivity login = next(modify, LoginActivity.class);
        assertFalse("the login screen, not the privacy agreement", login.isFinishing());
    }

    @Test
    public void versionProtocolAndWebPages() {
        loggedIn(DRIVER);
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.tv_version_info);
        VersionInfoActivity version = next(setting, VersionInfoActivity.class);
        assertEquals("V1.0.1版本", ((TextView) version.findViewById(R.id.tv_version)).getText().toString());

        click(setting, R.id.tv_user_protocol);
        UserProtocolActivity protocol = next(setting, UserProtocolActivity.class);
        click(protocol, R.id.rl_agreement);
        click(protocol, R.id.rl_user_protocol);
        click(protocol, R.id.rl_sign_contract);
        // Three clicks queue three intents, and getNextStartedActivity removes them in click
        // order. So index 0 is the driver agreement, 1 the user protocol and 2 the privacy policy.
        String[] pages = new String[3];
        String[] titles = new String[3];
        for (int i = 0; i < 3; i++) {
            Intent intent = shadowOf(protocol).getNextStartedActivity();
            assertEquals(CustomWebActivity.class.getName(), intent.getComponent().getClassName());
            pages[i] = intent.getStringExtra("userportocol");
            // Each web screen is built from its own intent, to check that the URL extra is the one
            // loaded and to read the page title.
            CustomWebActivity web = Robolectric.buildActivity(CustomWebActivity.class, intent).setup().get();
            assertEquals(pages[i], shadowOf((WebView) web.findViewById(R.id.wb_details)).getLastLoadedUrl());
            titles[i] = ((TextView) web.findViewById(R.id.tv_title_centre)).getText().toString();
        }
        assertArrayEquals(new String[] {"司机协议", "用户协议", "隐私政策"}, titles);
        // Only the driver agreement URL carries the phone number and the isApp flag.
        assertTrue(pages[0].endsWith("#/xieyi?phone=" + DRIVER + "&isApp=1"));
        assertTrue(pages[1].endsWith("#/user"));
        assertTrue(pages[2].endsWith("#/regAgreement"));
    }
}
