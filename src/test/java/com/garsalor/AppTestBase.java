package com.garsalor;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

import com.garsalor.model.main.MainActivity;
import com.garsalor.model.main.login.LoginActivity;

import server.BackendServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens against the replacement backend, started in-process before Url loads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final BackendServer SERVER = startServer();
    protected static final String DEMO_PHONE = "13800000000";
    protected static final String DEMO_PWD = "123456";

    private static BackendServer startServer() {
        try {
            BackendServer.startForApp();
            return BackendServer.app();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The app's singletons keep the context of the test that made them, and App.PATH and
     * FileProvider's roots the external storage of the first test, while Robolectric gives each
     * test a new one: every test gets the one the app already holds.
     */
    @Before
    public void resetSingletons() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(App.PATH).getParent());
        for (String name : new String[]{"com.garsalor.model.main.user.UserDB", "com.common.utils.LoginUtils"}) {
            Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, letting app time pass, until the condition holds or 10 s pass. */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    /** Waits for the next activity the app starts and builds it as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> expected) throws Exception {
        final Intent[] intent = new Intent[1];
        waitFor("start of " + expected.getSimpleName(), () -> (intent[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent[0]).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent(app(), cls)).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        EditText editText = activity.findViewById(id);
        assertNotNull(editText);
        editText.setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Logs the seeded demo user in through the login screen and returns the main screen. */
    protected static MainActivity login() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.etPhone, DEMO_PHONE);
        type(login, R.id.etPwd, DEMO_PWD);
        click(login, R.id.btnLogin);
        return next(MainActivity.class);
    }

    /** The dialog shown last, once it is showing. */
    protected static Dialog dialog() throws Exception {
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a toast with this text. */
    protected static void toast(String text) throws Exception {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
