/*
 * Covers resetting the login password from ForgetPwdActivity, reached from login, and changing it
 * from ModifyPwdActivity, reached from settings. Both success paths go through resetPwd, which
 * requests an SMS code, reads it back from SERVER and submits it. Each then logs in again with
 * NEW_PWD to show the server took the change. These tests change the demo user's password in
 * SERVER's data, so each restores it in a finally block and later tests can still log in with
 * DEMO_PWD.
 */
package com.garsalor.model.main.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravino.libbase.utils.EncryptUtils;
import com.garsalor.AppTestBase;
import com.garsalor.R;
import com.garsalor.model.fragment3.setting.SettingActivity;
import com.garsalor.model.main.MainActivity;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J4: reset the login password from the login screen, or change it from the settings.
 */
public class PwdActivityTest extends AppTestBase {

    /**
     * LoginActivityTest uses this same value as a wrong password, so logging in with it works only
     * once a reset has reached the server.
     */
    private static final String NEW_PWD = "654321";

    /** Sends the code to the typed phone, then sets the new password with it. */
    private static void resetPwd(PwdActivity pwd) throws Exception {
        // Both ForgetPwdActivity and ModifyPwdActivity are passed here, so the steps use only
        // views the two share. The phone field must already hold DEMO_PHONE, because the code is
        // read back for that phone.
        click(pwd, R.id.countDownView);
        toast("验证码已发送");
        // The code is read from SERVER for DEMO_PHONE with "1" as the second argument, where the
        // registration test passes "0".
        type(pwd, R.id.etVeriCode, SERVER.smsCode(DEMO_PHONE, "1"));
        type(pwd, R.id.etPwd, NEW_PWD);
        type(pwd, R.id.etRePwd, NEW_PWD);
        click(pwd, R.id.btnConfirm);
        toast("密码修改成功");
        // A successful confirm closes the screen.
        assertTrue(pwd.isFinishing());
    }

    /** Logs in with the new password through the login screen. */
    private static void logInWithTheNewPwd() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.etPhone, DEMO_PHONE);
        type(login, R.id.etPwd, NEW_PWD);
        click(login, R.id.btnLogin);
        next(MainActivity.class);
    }

    private static void restoreDemoPwd() throws Exception {
        // The demo user is the first entry of SERVER's users, and its stored password is the MD5
        // of DEMO_PWD. That is the value written back here and checked at the end of
        // showsTheServersRefusals.
        JSONObject demo = SERVER.data().getJSONArray("users").getJSONObject(0);
        demo.put("password", EncryptUtils.getMD5(DEMO_PWD));
    }

    @Test
    public void resetsTheForgottenPasswordFromTheLoginScreen() throws Exception {
        try {
            click(start(LoginActivity.class), R.id.tvForgetPwd);
            ForgetPwdActivity forget = next(ForgetPwdActivity.class);
            // Reached from login, the tip row is visible; reached from settings, the same view is
            // GONE.
            assertEquals(View.VISIBLE, forget.findViewById(R.id.llTip).getVisibility());
            type(forget, R.id.etPhone, DEMO_PHONE);
            resetPwd(forget);
            logInWithTheNewPwd();
        } finally {
            restoreDemoPwd();
        }
    }

    @Test
    public void changesThePasswordFromTheSettings() throws Exception {
        try {
            MainActivity main = login();
            // The nav bar's first child holds the tabs, and the third tab is the one that leads to
            // the settings icon.
            ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.mNavBar)).getChildAt(0);
            tabs.getChildAt(2).performClick();
            // The tab's content appears later, so the settings icon is polled for before it is
            // clicked.
            waitFor("the my tab", () -> main.findViewById(R.id.ivSetting) != null);
            main.findViewById(R.id.ivSetting).performClick();
            click(next(SettingActivity.class), R.id.rlModifyPwd);
            ModifyPwdActivity modify = next(ModifyPwdActivity.class);
            assertEquals(View.GONE, modify.findViewById(R.id.llTip).getVisibility());
            // From settings, the phone is filled with the logged-in user's and cannot be edited,
            // so resetPwd can go straight to the code.
            assertEquals(DEMO_PHONE, ((TextView) modify.findViewById(R.id.etPhone)).getText().toString());
            assertFalse(modify.findViewById(R.id.etPhone).isEnabled());
            resetPwd(modify);
            logInWithTheNewPwd();
        } finally {
            restoreDemoPwd();
        }
    }

    @Test
    public void checksEachFieldBeforeAsking() throws Exception {
        ForgetPwdActivity forget = start(ForgetPwdActivity.class);
        // Rows are phone, code, password, confirmation and expected toast. Each row is valid up to
        // one check, which fixes the order: phone empty, then phone length, then phone prefix,
        // then code empty and code length, then password empty and length, then confirmation
        // empty, and finally a mismatch.
        String[][] cases = {
                {"", "123456", "123456", "123456", "请输入手机号"},
                {"138000000", "123456", "123456", "123456", "请输入11位手机号"},
                {"11800000000", "123456", "123456", "123456", "请输入正确的手机号"},
                {DEMO_PHONE, "", "123456", "123456", "请输入验证码"},
                {DEMO_PHONE, "1234567", "123456", "123456", "请输入6位验证码"},
                {DEMO_PHONE, "123456", "", "123456", "请输入新的登录密码"},
                {DEMO_PHONE, "123456", "12345", "12345", "请输入6~16位的登录密码"},
                {DEMO_PHONE, "123456", "123456", "", "请输入确认密码"},
                {DEMO_PHONE, "123456", "123456", "1234567", "密码不一致"},
        };
        for (String[] c : cases) {
            type(forget, R.id.etPhone, c[0]);
            type(forget, R.id.etVeriCode, c[1]);
            type(forget, R.id.etPwd, c[2]);
            type(forget, R.id.etRePwd, c[3]);
            click(forget, R.id.btnConfirm);
            toast(c[4]);
        }
        // Every row is stopped before any request, so the screen stays open.
        assertFalse(forget.isFinishing());
    }

    @Test
    public void showsTheServersRefusals() throws Exception {
        ForgetPwdActivity forget = start(ForgetPwdActivity.class);
        // SERVER has no user for this phone, so requesting a code for it is refused.
        type(forget, R.id.etPhone, "13900000008");
        click(forget, R.id.countDownView);
        toast("该手机号未注册");
        type(forget, R.id.etPhone, DEMO_PHONE);
        // A wrong code with every other field valid passes the local checks and is refused by the
        // server on confirm.
        type(forget, R.id.etVeriCode, "000000");
        type(forget, R.id.etPwd, NEW_PWD);
        type(forget, R.id.etRePwd, NEW_PWD);
        click(forget, R.id.btnConfirm);
        toast("验证码错误");
        assertFalse(forget.isFinishing());
        // The refusal left the demo password unchanged, checked directly in SERVER's data.
        assertEquals(EncryptUtils.getMD5(DEMO_PWD), SERVER.data().getJSONArray("users").getJSONObject(0).getString("password"));
    }
}
