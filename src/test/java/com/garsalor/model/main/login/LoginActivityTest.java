/*
 * Drives the login screen under Robolectric. A valid phone and password open the main screen and
 * store the user locally. Bad input, or a password the server refuses, keeps the screen open with
 * a toast and stores nothing. The last test checks that the progress dialog follows the live
 * screen. Each test starts its own LoginActivity, so the tests share only the app, its user store
 * and SERVER.
 */
package com.garsalor.model.main.login;

import com.bravino.libbase.utils.EncryptUtils;
import com.bravino.libbase.view.dialog.MProgressDialog;
import com.garsalor.AppTestBase;
import com.garsalor.R;
import com.garsalor.model.main.MainActivity;
import com.garsalor.model.main.user.UserDB;
import com.garsalor.model.main.user.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J2: log in with phone and password.
 */
public class LoginActivityTest extends AppTestBase {

    @Test
    public void logsInStoresTheUserAndOpensTheMainScreen() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // The phone is typed with spaces around it, yet the stored phone below has none, so the
        // screen trims the field before it checks and sends it.
        type(login, R.id.etPhone, " 13800000000 ");
        type(login, R.id.etPwd, "123456");
        click(login, R.id.btnLogin);
        next(MainActivity.class);
        UserInfo user = UserDB.getInstance(app()).getUserInfo();
        assertEquals("1", user.getU_id());
        assertEquals("13800000000", user.getPhone());
        // The stored password is the MD5 of the typed one, not the plain text.
        assertEquals(EncryptUtils.getMD5("123456"), user.getPwd());
        assertTrue(login.isFinishing());
    }

    @Test
    public void checksPhoneAndPasswordBeforeAsking() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // Rows are phone, password and expected toast. Each row passes every check before the one
        // it breaks, in this order: empty phone, ten digits, eleven digits with a refused prefix,
        // a whitespace-only password, then a five-character one.
        String[][] cases = {
                {"", "123456", "请输入手机号"},
                {"1380000000", "123456", "请输入11位手机号"},
                {"12800000000", "123456", "请输入正确的手机号"},
                {"13800000000", " ", "请输入登录密码"},
                {"13800000000", "12345", "请输入6~16位的登录密码"},
        };
        for (String[] c : cases) {
            type(login, R.id.etPhone, c[0]);
            type(login, R.id.etPwd, c[1]);
            click(login, R.id.btnLogin);
            toast(c[2]);
        }
        // No row got past the checks, so no activity was started.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.etPhone, DEMO_PHONE);
        type(login, R.id.etPwd, "654321");
        click(login, R.id.btnLogin);
        // A password other than the demo one is refused by SERVER, and the screen shows that
        // message as it is.
        toast("手机号或密码错误");
        assertNull(UserDB.getInstance(app()).getUserInfo());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aProgressLeftShowingByAClosedScreenIsNotReused() {
        // A first screen shows the progress dialog and is destroyed while it still shows.
        // getInstance for the next screen must then give a dialog bound to that screen, not the
        // one tied to the destroyed context.
        ActivityController<LoginActivity> closed = Robolectric.buildActivity(LoginActivity.class).setup();
        MProgressDialog.getInstance(closed.get()).show();
        closed.destroy();
        LoginActivity login = start(LoginActivity.class);
        MProgressDialog progress = MProgressDialog.getInstance(login);
        assertSame(login, progress.getContext());
        progress.dismiss();
    }
}
