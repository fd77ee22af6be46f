package driver.bd.cn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command: the backend replacement and the launcher activity under Robolectric.
 * Prints the visible texts of the screen the user lands on and writes its screenshot to
 * target/screens/start.png. Not part of the test run (its name matches no test pattern).
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        // The launcher may finish itself and start the next screen, so the loop follows each
        // started screen until one stays open or nothing else was started.
        Activity activity = PrivacyAgreementTest.launch();
        Intent next;
        while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        // The condition is already true, so this idles the main Looper exactly once and lets
        // pending work settle before the texts are read.
        waitFor(() -> true);
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        for (String text : visibleTexts(activity.getWindow().getDecorView())) System.out.println("  " + text);
        System.out.println("Screenshot: " + screenshot(activity, "start").getAbsolutePath());
    }
}
