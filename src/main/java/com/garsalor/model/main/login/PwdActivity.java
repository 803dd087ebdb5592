/*
 * Shared form and flow for the password screens: subclasses supply the title and the initial data,
 * and this class binds the views and sends the requests. Tapping the countdown view checks the
 * phone and posts SEND_SMS with the password SMS type. Tapping confirm checks the phone, a
 * six-digit code, the password length and that the two entries match. It then posts PWD with the
 * hashed password and the code, and closes the screen only on success. The fields are protected so
 * subclasses can read and prefill them, which works only after initView has bound them.
 */
package com.garsalor.model.main.login;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.common.view.CountDownView;
import com.common.view.MFButton;
import com.common.view.MFEditText;
import com.bravino.libbase.view.titlebar.MTitleBar;
import com.garsalor.R;
import com.garsalor.base.MFActivity;
import com.garsalor.net.MFRequestCallback;
import com.garsalor.net.RequestCode;
import com.garsalor.net.params.ReqParams;
import com.garsalor.net.params.ResParams;

public abstract class PwdActivity extends MFActivity {

    /**
     * These fields are null until initView runs, so subclass code that touches them must run after
     * the views are bound.
     */
    protected MTitleBar titleBar;
    protected LinearLayout llTip;
    protected MFEditText etPhone;
    protected CountDownView countDownView;
    protected MFEditText etVeriCode;
    protected MFEditText etPwd;
    protected MFEditText etRePwd;
    protected MFButton btnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass uses this one layout, so each id looked up in initView must exist in it.
        setContentView(R.layout.activity_forget_pwd);
        setStatusBarColor();
        init(this);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.titleBar);
        llTip = findViewById(R.id.llTip);
        etPhone = findViewById(R.id.etPhone);
        etPwd = findViewById(R.id.etPwd);
        etRePwd = findViewById(R.id.etRePwd);
        etVeriCode = findViewById(R.id.etVeriCode);
        btnConfirm = findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPwd();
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

    /**
     * The phone checks match those in requestPwd: not empty, exactly 11 characters, then
     * isPhoneNum. A failure shows a toast and does not start the countdown.
     */
    private void sendSMS(){
        if(etPhone.isEmpty()){
            getUtils().toast("请输入手机号");
            return;
        }
        if(!etPhone.isLength(11)){
            getUtils().toast("请输入11位手机号");
            return;
        }
        if(!etPhone.isPhoneNum()){
            getUtils().toast("请输入正确的手机号");
            return;
        }
        // The countdown starts before the request is sent, so it keeps running even if the server
        // rejects the SMS.
        countDownView.start();
        ReqParams reqParams = new ReqParams();
        reqParams.putVerify("phone",etPhone.getContent());
        reqParams.putVerify("note_type",RequestCode.SMS_TYPE_PWD);
        reqParams.putVerify("u_id","0");
        post("SEND_SMS",reqParams,new MFRequestCallback() {
            @Override
            public void onResult(ResParams response) {
                // Success and failure are handled the same way here: the server message is shown
                // and no other state changes.
                getUtils().toast(response.getMsg());
            }
        });
    }

    /**
     * The checks run in this order: phone, code not empty and exactly six characters, new password
     * not empty and at least six characters, confirmation not empty, then an exact match. The
     * first failure toasts and returns.
     */
    protected void requestPwd(){
        if(etPhone.isEmpty()){
            getUtils().toast("请输入手机号");
            return;
        }
        if(!etPhone.isLength(11)){
            getUtils().toast("请输入11位手机号");
            return;
        }
        if(!etPhone.isPhoneNum()){
            getUtils().toast("请输入正确的手机号");
            return;
        }
        if(etVeriCode.isEmpty()){
            getUtils().toast("请输入验证码");
            return;
        }
        if(!etVeriCode.isLength(6)){
            getUtils().toast("请输入6位验证码");
            return;
        }
        if(etPwd.isEmpty()){
            getUtils().toast("请输入新的登录密码");
            return;
        }
        if(etPwd.getLength() < 6){
            getUtils().toast("请输入6~16位的登录密码");
            return;
        }
        if(etRePwd.isEmpty()){
            getUtils().toast("请输入确认密码");
            return;
        }
        if(!etPwd.equalsContent(etRePwd)){
            getUtils().toast("密码不一致");
            return;
        }
        ReqParams reqParams = new ReqParams();
        reqParams.putVerify("u_id","0");
        reqParams.putVerify("phone",etPhone.getContent());
        reqParams.putVerify("password",etPwd.getMD5());
        reqParams.putVerify("messcode",etVeriCode.getContent());
        // The progress indicator is hidden first thing in the callback, and the server message is
        // shown whatever the outcome.
        getUtils().progress(true);
        post("PWD",reqParams,new MFRequestCallback() {
            @Override
            public void onResult(ResParams response) {
                getUtils().progress(false);
                getUtils().toast(response.getMsg());
                // The screen closes only on success. After a failure the form stays filled so the
                // user can try again.
                if(response.isSuccess()){
                    finish();
                }
            }
        });
    }

}
