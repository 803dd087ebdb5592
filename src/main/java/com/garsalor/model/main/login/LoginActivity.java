/*
 * Login screen that checks the phone number and password locally and then posts a LOGIN request.
 * On success it saves the returned user, with the phone and hashed password filled in, to UserDB
 * and moves to MainActivity. On failure it shows the server message and keeps the form as entered.
 * The two text links lead to the password-reset and registration screens.
 */
package com.garsalor.model.main.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.common.view.MFButton;
import com.common.view.MFEditText;
import com.garsalor.R;
import com.garsalor.base.MFActivity;
import com.garsalor.model.main.MainActivity;
import com.garsalor.model.main.user.UserDB;
import com.garsalor.model.main.user.UserInfo;
import com.garsalor.net.MFRequestCallback;
import com.garsalor.net.params.ReqParams;
import com.garsalor.net.params.ResParams;

public class LoginActivity extends MFActivity{

    private static final String TAG = "LoginActivity";

    private MFEditText etPhone;
    private MFEditText etPwd;
    private TextView tvForgetPwd;
    private TextView tvReg;
    private MFButton btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView calls findViewById, or every view lookup returns
        // null.
        setContentView(R.layout.activity_login);
        setStatusBarColor();
        init(this);
    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        etPhone = findViewById(R.id.etPhone);
        etPwd = findViewById(R.id.etPwd);
        tvForgetPwd = findViewById(R.id.tvForgetPwd);
        tvForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUtils().jump(ForgetPwdActivity.class);
            }
        });
        tvReg = findViewById(R.id.tvReg);
        tvReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUtils().jump(RegActivity.class);
            }
        });
        btnLogin = findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLogin();
            }
        });
    }

    /**
     * The checks run in this order: phone not empty, exactly 11 characters, passes isPhoneNum,
     * password not empty, then at least six characters. The first check that fails shows one toast
     * and returns before any request is built, so nothing reaches the server.
     */
    private void requestLogin(){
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
        if(etPwd.isEmpty()){
            getUtils().toast("请输入登录密码");
            return;
        }
        if(etPwd.getLength() < 6){
            getUtils().toast("请输入6~16位的登录密码");
            return;
        }
        ReqParams reqParams = new ReqParams();
        reqParams.putVerify("phone",etPhone.getContent());
        reqParams.putVerify("password",etPwd.getMD5());
        // The progress indicator stays up until the callback hides it as its first step, so it is
        // cleared on success and on failure alike.
        getUtils().progress(true);
        post("LOGIN",reqParams,new MFRequestCallback() {
            @Override
            public void onResult(ResParams response) {
                getUtils().progress(false);
                if(response.isSuccess()){
                    // The response is converted into a UserInfo. The phone and password are then
                    // taken from the input fields rather than from the response before the record
                    // is inserted.
                    UserInfo userInfo = (UserInfo)response.toEntity(UserInfo.class);
                    userInfo.setPhone(etPhone.getContent());
                    userInfo.setPwd(etPwd.getMD5());
                    UserDB.getInstance(getContext()).insert(userInfo);
                    getUtils().jumpFinish(MainActivity.class);
                }else{
                    getUtils().toast(response.getMsg());
                }
            }
        });
    }
}
