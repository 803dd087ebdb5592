/*
 * Checks where LauncherActivity goes, given the user stored in UserDB and the LoginUtils
 * password-free flag. It opens the login screen, or MainActivity after logging in with the stored
 * phone and password digest. When the server refuses those credentials, it falls back to the login
 * screen.
 */
package com.garsalor.model.main;

import com.bravino.libbase.utils.EncryptUtils;
import com.common.utils.LoginUtils;
import com.garsalor.AppTestBase;
import com.garsalor.model.main.login.LoginActivity;
import com.garsalor.model.main.user.UserDB;
import com.garsalor.model.main.user.UserInfo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J1: the splash opens the login screen, or logs in without a password when that is on.
 */
public class LauncherActivityTest extends AppTestBase {

    /**
     * Stores a user with a fixed phone and, as the password, the digest that EncryptUtils.getMD5
     * returns for pwd.
     */
    private static void storeUser(String pwd) {
        UserInfo user = new UserInfo();
        user.setPhone("13800000000");
        user.setPwd(EncryptUtils.getMD5(pwd));
        UserDB.getInstance(app()).insert(user);
    }

    @Test
    public void opensTheLoginScreen() throws Exception {
        // With password-free login off, the stored user is not used, and the launcher finishes
        // after opening the login screen.
        storeUser("123456");
        LauncherActivity launcher = start(LauncherActivity.class);
        next(LoginActivity.class);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void logsInWithTheStoredUserWhenPasswordFreeLoginIsOn() throws Exception {
        new LoginUtils(app()).setNoPwdLogin(true);
        storeUser("123456");
        LauncherActivity launcher = start(LauncherActivity.class);
        next(MainActivity.class);
        assertTrue(launcher.isFinishing());
        // the server's user id is stored beside the phone and password
        assertEquals("1", UserDB.getInstance(app()).getUID());
        assertEquals("13800000000", UserDB.getInstance(app()).getUserInfo().getPhone());
    }

    @Test
    public void opensTheLoginScreenWhenTheServerRefuses() throws Exception {
        new LoginUtils(app()).setNoPwdLogin(true);
        // The server refuses this password, so even with the flag on the launcher opens the login
        // screen.
        storeUser("654321");
        start(LauncherActivity.class);
        next(LoginActivity.class);
    }
}
