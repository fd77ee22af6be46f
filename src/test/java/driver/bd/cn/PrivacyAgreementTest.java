/*
 * Runs the first-start privacy agreement under Robolectric. A launcher start of LoginActivity
 * finishes at once and opens PrivacyAgreementActivity. Continuing stores the user_private flag and
 * opens the login screen, and each of the agreement's two text links starts CustomWebActivity.
 * Declining closes the screen without storing the flag. The launch helper rebuilds the launcher's
 * intent, so LoginActivity sees the same MAIN start each time and decides from the stored flag.
 */
package driver.bd.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import driver.bd.cn.activity.CustomWebActivity;
import driver.bd.cn.activity.LoginActivity;
import driver.bd.cn.activity.PrivacyAgreementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PrivacyAgreementTest extends AppTestBase {

    @Test
    public void freshStartShowsTheAgreementThenTheLoginScreen() throws Exception {
        // With no user_private flag stored, the launcher's LoginActivity finishes and hands over
        // to the agreement screen.
        LoginActivity launcher = launch();
        assertTrue(launcher.isFinishing());
        PrivacyAgreementActivity privacy = next(launcher, PrivacyAgreementActivity.class);
        screenshot(privacy, "privacy");

        click(privacy, R.id.btn_continue);
        assertTrue(prefs().getBoolean("user_private", false));
        LoginActivity login = next(privacy, LoginActivity.class);
        assertFalse(login.isFinishing());
        assertTrue(AppTestBase.visibleTexts(login.getWindow().getDecorView()).contains("获取验证码"));

        // the next start goes straight to the login screen
        assertFalse(launch().isFinishing());
    }

    /** The launcher's start: LoginActivity with the MAIN action. */
    static LoginActivity launch() {
        // Both the MAIN action and the LAUNCHER category are set, so the activity gets the same
        // intent as a start from the home screen.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LoginActivity.class);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    @Test
    public void theTwoLinksOpenTheirPages() {
        PrivacyAgreementActivity privacy = start(PrivacyAgreementActivity.class);
        TextView tips = privacy.findViewById(R.id.tv_tips);
        ClickableSpan[] links = ((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Clicking each span in turn records two starts on the shadow activity, one per link.
        for (ClickableSpan link : links) link.onClick(tips);
        // the most recent start comes first
        Intent user = shadowOf(privacy).getNextStartedActivity();
        Intent privacyPolicy = shadowOf(privacy).getNextStartedActivity();
        // Only the first intent's component is checked; both carry the page address in the
        // userportocol extra, told apart by the #/user or #/regAgreement ending.
        assertEquals(CustomWebActivity.class.getName(), user.getComponent().getClassName());
        assertTrue(user.getStringExtra("userportocol").endsWith("#/user"));
        assertTrue(privacyPolicy.getStringExtra("userportocol").endsWith("#/regAgreement"));
    }

    @Test
    public void declineClosesTheApp() {
        PrivacyAgreementActivity privacy = start(PrivacyAgreementActivity.class);
        click(privacy, R.id.tv_cancel);
        assertTrue(privacy.isFinishing());
        // Declining stores no flag, so the agreement stays due on the next launch.
        assertFalse(prefs().getBoolean("user_private", false));
    }
}
