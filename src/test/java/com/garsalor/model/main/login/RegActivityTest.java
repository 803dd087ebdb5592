/*
 * Exercises registration reached from the login screen: requesting an SMS code, filling the form,
 * agreeing to the terms, and landing on the main screen logged in as the new user. Field checks
 * run before any request. SERVER refuses a phone that already has an account and a wrong code. The
 * success test adds PHONE to SERVER's users and removes it again in finally. The last test follows
 * the two agreement links into the in-app web screen.
 */
package com.garsalor.model.main.login;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garsalor.AppTestBase;
import com.garsalor.R;
import com.garsalor.model.main.MainActivity;
import com.garsalor.model.main.user.UserDB;
import com.garsalor.net.Url;
import com.garsalor.web.MFWebActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J3: register with an SMS code, then log in.
 */
public class RegActivityTest extends AppTestBase {

    /**
     * The phone the registration test adds to SERVER and then removes with unregister.
     */
    private static final String PHONE = "13900000007";

    private static RegActivity openReg() throws Exception {
        click(start(LoginActivity.class), R.id.tvReg);
        return next(RegActivity.class);
    }

    /** Fills the form; the code is the one the server sent, unless given. */
    private static void fill(RegActivity reg, String phone, String code, String pwd, String rePwd, boolean agree) {
        // The agreement checkbox is set with setChecked rather than clicked, so its state is exact
        // whatever it was before the call.
        type(reg, R.id.etPhone, phone);
        type(reg, R.id.etVeriCode, code);
        type(reg, R.id.etPwd, pwd);
        type(reg, R.id.etRePwd, rePwd);
        ((CheckBox) reg.findViewById(R.id.checkbox)).setChecked(agree);
    }

    /** Takes a registered phone out of the server's users again. */
    private static void unregister(String phone) throws Exception {
        JSONArray users = SERVER.data().getJSONArray("users");
        // Walks the array from the end so a removal does not shift entries still to be checked,
        // and removes every match, not only the first.
        for (int i = users.length() - 1; i >= 0; i--) {
            if (phone.equals(users.getJSONObject(i).optString("phone"))) users.remove(i);
        }
    }

    @Test
    public void registersWithTheSmsCodeThenLogsIn() throws Exception {
        try {
            RegActivity reg = openReg();
            type(reg, R.id.etPhone, PHONE);
            click(reg, R.id.countDownView);
            toast("验证码已发送");
            TextView countDown = reg.findViewById(R.id.countDownView);
            // While the countdown runs, the send button cannot be clicked.
            assertFalse(countDown.isClickable());
            // The countdown label gets its seconds suffix only once the timer has ticked, so it is
            // polled for.
            waitFor("the countdown", () -> countDown.getText().toString().endsWith("秒后重新发送"));
            // The code comes from SERVER for PHONE with "0" as the second argument, and the
            // agreement is ticked.
            fill(reg, PHONE, SERVER.smsCode(PHONE, "0"), "abcdef", "abcdef", true);
            click(reg, R.id.btnReg);
            next(MainActivity.class);
            assertTrue(reg.isFinishing());
            assertEquals(PHONE, UserDB.getInstance(app()).getUserInfo().getPhone());
            // the id the server gave the new user
            JSONArray users = SERVER.data().getJSONArray("users");
            // The new user is the last entry in SERVER's users, and its u_id must be the id the
            // app stored locally.
            assertEquals(users.getJSONObject(users.length() - 1).getString("u_id"), UserDB.getInstance(app()).getUID());
        } finally {
            unregister(PHONE);
        }
    }

    @Test
    public void checksEachFieldAndTheAgreement() throws Exception {
        RegActivity reg = openReg();
        // Rows are phone, code, password, confirmation and expected toast. fill always leaves the
        // agreement unticked here, so the last row, valid in every field, is stopped only by the
        // agreement check.
        String[][] cases = {
                {"", "123456", "123456", "123456", "请输入手机号"},
                {"139000000", "123456", "123456", "123456", "请输入11位手机号"},
                {"10900000007", "123456", "123456", "123456", "请输入正确的手机号"},
                {PHONE, "", "123456", "123456", "请输入验证码"},
                {PHONE, "12345", "123456", "123456", "请输入6位验证码"},
                {PHONE, "123456", "", "123456", "请输入登录密码"},
                {PHONE, "123456", "12345", "12345", "请输入6~16位的登录密码"},
                {PHONE, "123456", "123456", "", "请输入确认密码"},
                {PHONE, "123456", "123456", "123457", "密码不一致"},
                {PHONE, "123456", "123456", "123456", "请同意《售水站用户注册协议》和《售水站服务条款》"},
        };
        for (String[] c : cases) {
            fill(reg, c[0], c[1], c[2], c[3], false);
            click(reg, R.id.btnReg);
            toast(c[4]);
        }
        // the send-code button checks the phone too, and counts down only for a good one
        type(reg, R.id.etPhone, "1390000000");
        click(reg, R.id.countDownView);
        toast("请输入11位手机号");
        // A bad phone starts no countdown, so the button stays clickable.
        assertTrue(reg.findViewById(R.id.countDownView).isClickable());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void showsTheServersRefusals() throws Exception {
        RegActivity reg = openReg();
        type(reg, R.id.etPhone, DEMO_PHONE);
        // DEMO_PHONE already has an account, so requesting a code for it is refused.
        click(reg, R.id.countDownView);
        toast("该手机号已注册");
        // The form is then filled for PHONE with a wrong code, which the server refuses on submit,
        // so no user is stored and no screen opens.
        fill(reg, PHONE, "000000", "123456", "123456", true);
        click(reg, R.id.btnReg);
        toast("验证码错误");
        assertNull(UserDB.getInstance(app()).getUserInfo());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void theAgreementLinksOpenTheirPagesForANewUser() throws Exception {
        TextView tv = openReg().findViewById(R.id.tv);
        Spanned text = (Spanned) tv.getText();
        // The agreement text carries exactly two ClickableSpans, in the order of the pages array
        // below.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] pages = {Url.AGREEMENT, Url.CLAUSE};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(tv);
            MFWebActivity web = next(MFWebActivity.class);
            ShadowWebView webView = shadowOf(web.getWebHelper().getWebView());
            // With no one logged in, the page URL carries u_id=0 and s_id=0, followed by a check
            // value.
            assertTrue(webView.getLastLoadedUrl().startsWith(pages[i] + "?u_id=0&s_id=0&check="));
        }
    }
}
