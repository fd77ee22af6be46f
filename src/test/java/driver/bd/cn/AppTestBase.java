package driver.bd.cn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import com.zhy.http.okhttp.OkHttpUtils;

import driver.bd.cn.activity.LoginActivity;
import driver.bd.cn.activity.LoginByPwdActivity;
import driver.bd.cn.activity.MainActivity;
import driver.bd.cn.application.AppApplication;
import driver.bd.cn.util.ButtonUtils;
import driver.bd.cn.util.DataManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.grandcentrix.tray.AppPreferences;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Starts the backend replacement in-process and points the app's HTTP client at it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {

    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port. The resulting URL reaches the app through the
        // system property, which is set once per class before any test runs.
        server = BackendServer.start(0);
        System.setProperty(AppApplication.SERVER_PROPERTY, server.url());
    }

    /** As a new process: no driver kept, no screen left on the event bus, the double-tap guard reset. */
    @Before
    public void freshProcess() {
        // Static fields outlive a single test in the sandbox, so each test clears the kept driver
        // first.
        DataManager.setINSTANCE(null);
        // With the default instance cleared, screens registered by an earlier test no longer
        // receive events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // A zero last-click time means the first click of a test is never taken for a double tap.
        ReflectionHelpers.setStaticField(ButtonUtils.class, "lastClickTime", 0L);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    protected static AppPreferences prefs() {
        return new AppPreferences(RuntimeEnvironment.getApplication());
    }

    /** A driver who agreed to the privacy policy and is logged in, as the login screen leaves it. */
    protected static void loggedIn(String phone) {
        prefs().put("user_private", true);
        prefs().put("phone", phone);
        // The stored token is the phone number itself.
        prefs().put("token", phone);
    }

    /** Logs in by password from the login screen, as a user does; returns the intent that opens the main screen. */
    protected static Intent logInByPassword(String phone, String password) {
        // The agreement is stored first so the flow starts at the login form.
        prefs().put("user_private", true);
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone_num, phone);
        click(login, R.id.tv_pwd_login);
        LoginByPwdActivity pwd = next(login, LoginByPwdActivity.class);
        type(pwd, R.id.et_pwd, password);
        click(pwd, R.id.btn_login);
        // The password screen finishes once the login answer is handled, so waiting on it covers
        // the network round trip.
        waitFor(pwd::isFinishing);
        Intent intent = shadowOf(pwd).getNextStartedActivity();
        if (!MainActivity.class.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected MainActivity but got " + intent);
        }
        return intent;
    }

    /** Runs the main Looper until the condition holds: network answers arrive from OkHttp's threads. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds. The Looper is idled before each check, so answers posted
        // from OkHttp's threads are handled first, and the 20 ms sleep gives those threads time to
        // run.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until every request has been answered and its answer handled on the main Looper. */
    protected static void waitForNetwork() {
        // Calls finishing on OkHttp's threads only post their answers. The extra idle runs them on
        // the main Looper.
        waitFor(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From now on the path is answered with the body as the server's reply; with none, the request fails as offline. */
    protected static void answer(String path, String body) {
        // Each call adds one more interceptor to a client built from the current one. Interceptors
        // run in the order they were added, and a matching one returns without proceeding, so the
        // earliest answer for a path wins.
        OkHttpUtils.initClient(OkHttpUtils.getOkHttpClient().newBuilder().addInterceptor(chain -> {
            if (!chain.request().url().encodedPath().equals(path)) return chain.proceed(chain.request());
            // OkHttp reports the IOException as a failed call, and its message is the text the app
            // shows as a toast.
            if (body == null) throw new IOException("网络不可用");
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                    .message("OK").body(ResponseBody.create(MediaType.get("application/json"), body)).build();
        }).build());
    }

    protected static String waitForToast() {
        // The latest toast is null until one is shown after the last reset.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        // setup() takes the activity through create, start and resume, as a launch would.
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        // a permission request is a system screen: passed over
        waitFor(() -> {
            Intent started = shadowOf(from).peekNextStartedActivity();
            // An intent without a component is implicit, such as a permission request. It is
            // consumed here so the explicit intent behind it can be peeked.
            if (started != null && started.getComponent() == null) shadowOf(from).getNextStartedActivity();
            return started != null && started.getComponent() != null;
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + intent);
        }
        // The activity is built from the started intent so its extras arrive.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the view; a toast shown before the click no longer counts as the latest. */
    protected static void click(Activity activity, int id) {
        // The reset lets waitForToast see only toasts caused by this click.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        // Main-thread work posted by the click runs before this returns. Network answers still
        // need waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a user sees on the screen, top to bottom. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // Hidden or gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // An empty TextView shows its hint instead, and the hint may be null.
            CharSequence s = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (s != null && s.length() > 0) texts.add(s.toString());
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth-first in child order, so the order is top to bottom only
            // where the layout stacks them that way.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Draws the activity's window into a PNG under target/screens. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The window is measured exactly at 1080×1920, so every screenshot has the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // Real pixels are drawn only because the class runs in NATIVE graphics mode.
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
