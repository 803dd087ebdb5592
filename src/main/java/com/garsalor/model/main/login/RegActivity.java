/*
 * Registration screen that binds the phone, code, password and agreement views and builds a
 * tappable agreement sentence. It sends the registration SMS code and then registers and logs in.
 * Registration chains two requests: REG first, and only if it succeeds, LOGIN with the same phone
 * and hashed password. A successful LOGIN stores the user in UserDB and moves to MainActivity. The
 * progress indicator shown before REG is hidden by whichever callback ends the chain: the REG
 * failure branch or the LOGIN callback. The SMS button posts SEND_SMS_REG with the registration
 * SMS type.
 */
package com.garsalor.model.main.login;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.common.view.CountDownView;
import com.common.view.MFButton;
import com.common.view.MFEditText;
import com.common.view.titlebar.MFTitleBarAdapter;
import com.bravino.libbase.view.titlebar.MTitleBar;
import com.garsalor.R;
import com.garsalor.base.MFActivity;
import com.garsalor.model.main.MainActivity;
import com.garsalor.model.main.user.UserDB;
import com.garsalor.model.main.user.UserInfo;
import com.garsalor.net.MFRequestCallback;
import com.garsalor.net.RequestCode;
import com.garsalor.net.Url;
import com.garsalor.net.params.ReqParams;
import com.garsalor.net.params.ResParams;

public class RegActivity extends MFActivity {

    private static final String TAG = "RegActivity";

    private MTitleBar titleBar;
    private MFEditText etPhone;
    private MFEditText etPwd;
    private MFEditText etRePwd;
    private MFEditText etVeriCode;
    private CountDownView countDownView;
    /**
     * tv holds the agreement sentence that initData builds, with its two tappable ranges.
     */
    private TextView tv;
    private CheckBox checkbox;
    private MFButton btnReg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views by id.
        setContentView(R.layout.activity_reg);
        setStatusBarColor();
        init(this);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.titleBar);
        etPhone = findViewById(R.id.etPhone);
        etPwd = findViewById(R.id.etPwd);
        etRePwd = findViewById(R.id.etRePwd);
        etVeriCode = findViewById(R.id.etVeriCode);
        tv = findViewById(R.id.tv);
        checkbox = findViewById(R.id.checkbox);
        btnReg = findViewById(R.id.btnReg);
        btnReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestReg();
            }
        });
        countDownView = findViewById(R.id.countDownView);
        countDownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSMS();
            }
        });
    }

    @Override
    protected void initTitleBar() {
        // The title bar gets only a left icon and no title text.
        titleBar.load(new MFTitleBarAdapter.Builder(getContext())
                .setLeftResourceId(R.drawable.reg_close)
                .build());
    }

    @Override
    protected void initData() {
        // The span offsets below are fixed, so they line up with the brackets only when getAppName
        // returns three characters. With such a name, indices 3 to 13 hold 《name用户注册协议》, index 14
        // holds 和, indices 15 to 23 hold 《name服务条款》, and the total length is 18 + 2×3 = 24. A
        // longer name shifts the brackets but not the spans. A shorter name makes the text shorter
        // than 24 characters, and setSpan then throws IndexOutOfBoundsException.
        SpannableString ss = new SpannableString("我同意《" + getUtils().getAppName() + "用户注册协议》和《" + getUtils().getAppName() + "服务条款》");
        ss.setSpan(new ForegroundColorSpan(getUtils().getColorPrimary()), 3, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //修改指定位置颜色
        ss.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Because super is not called, ClickableSpan's default link colour and underline
                // are not applied. The colour comes only from the ForegroundColorSpan over the
                // same range.
                ds.setUnderlineText(false);//除去下划线
            }

            @Override
            public void onClick(View widget) {
                jump(Url.AGREEMENT);
            }
        }, 3, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The second range, 15 to 24, covers the terms-of-service title and opens Url.CLAUSE when
        // tapped.
        ss.setSpan(new ForegroundColorSpan(getUtils().getColorPrimary()), 15, 24, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //修改指定位置颜色
        ss.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//除去下划线
            }

            @Override
            public void onClick(View widget) {
                jump(Url.CLAUSE);
            }
        }, 15, 24, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setMovementMethod(LinkMovementMethod.getInstance());  //要有这行代码才可以实现span关键字点击
        tv.setText(ss);
    }

    /**
     * The field checks run in the same order as in the password screen. The agreement checkbox is
     * checked last, so its toast appears only after every field is valid.
     */
    private void requestReg() {
        if (etPhone.isEmpty()) {
            getUtils().toast("请输入手机号");
            return;
        }
        if (!etPhone.isLength(11)) {
            getUtils().toast("请输入11位手机号");
            return;
        }
        if (!etPhone.isPhoneNum()) {
            getUtils().toast("请输入正确的手机号");
            return;
        }
        if (etVeriCode.isEmpty()) {
            getUtils().toast("请输入验证码");
            return;
        }
        if (!etVeriCode.isLength(6)) {
            getUtils().toast("请输入6位验证码");
            return;
        }
        if (etPwd.isEmpty()) {
            getUtils().toast("请输入登录密码");
            return;
        }
        if (etPwd.getLength() < 6) {
            getUtils().toast("请输入6~16位的登录密码");
            return;
        }
        if (etRePwd.isEmpty()) {
            getUtils().toast("请输入确认密码");
            return;
        }
        if (!etPwd.equalsContent(etRePwd)) {
            getUtils().toast("密码不一致");
            return;
        }
        if (!checkbox.isChecked()) {
            getUtils().toast("请同意《" + getUtils().getAppName() + "用户注册协议》和《" + getUtils().getAppName() + "服务条款》");
            return;
        }
        // The progress indicator is shown before REG and stays up through the chained LOGIN
        // request.
        getUtils().progress(true);

        ReqParams params = new ReqParams();
        params.putVerify("phone", etPhone.getContent());
        params.putVerify("password", etPwd.getMD5());
        params.putVerify("messcode", etVeriCode.getContent());
        post("REG", params, new MFRequestCallback() {
            @Override
            public void onResult(ResParams response) {
                if (response.isSuccess()) {
                    // LOGIN reads the phone and password from the fields again when the REG
                    // callback runs, so it sends whatever the fields hold at that moment.
                    ReqParams reqParams = new ReqParams();
                    reqParams.putVerify("phone", etPhone.getContent());
                    reqParams.putVerify("password", etPwd.getMD5());
                    post("LOGIN", reqParams, new MFRequestCallback() {
                        @Override
                        public void onResult(ResParams response) {
                            // The LOGIN callback hides the progress indicator in both of its
                            // outcomes.
                            getUtils().progress(false);
                            if (response.isSuccess()) {
                                // Saving and navigation work as in LoginActivity: the phone and
                                // hashed password come from the fields, the user is inserted into
                                // UserDB, and the screen moves to MainActivity.
                                UserInfo userInfo = (UserInfo) response.toEntity(UserInfo.class);
                                userInfo.setPhone(etPhone.getContent());
                                userInfo.setPwd(etPwd.getMD5());
                                UserDB.getInstance(getContext()).insert(userInfo);
                                getUtils().jumpFinish(MainActivity.class);
                            } else {
                                getUtils().toast(response.getMsg());
                            }
                        }
                    });
                } else {
                    // This branch must hide the progress indicator itself, because when REG fails
                    // the LOGIN callback never runs.
                    getUtils().progress(false);
                    getUtils().toast(response.getMsg());
                }
            }
        });
    }

    /**
     * The phone checks match requestReg. Unlike the password screen, this posts SEND_SMS_REG with
     * the registration SMS type.
     */
    private void sendSMS() {
        if (etPhone.isEmpty()) {
            getUtils().toast("请输入手机号");
            return;
        }
        if (!etPhone.isLength(11)) {
            getUtils().toast("请输入11位手机号");
            return;
        }
        if (!etPhone.isPhoneNum()) {
            getUtils().toast("请输入正确的手机号");
            return;
        }
        // The countdown starts before the response arrives, whatever the server answers.
        countDownView.start();
        ReqParams reqParams = new ReqParams();
        reqParams.putVerify("phone", etPhone.getContent());
        reqParams.putVerify("u_id", "0");
        reqParams.putVerify("note_type", RequestCode.SMS_TYPE_REG);
        post("SEND_SMS_REG", reqParams, new MFRequestCallback() {
            @Override
            public void onResult(ResParams response) {
                // The server message is shown for both outcomes, and nothing else changes.
                getUtils().toast(response.getMsg());
            }
        });
    }
}
