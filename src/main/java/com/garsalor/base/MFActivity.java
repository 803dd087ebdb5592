/*
 * Base activity for the app that adds shortcuts over BaseActivity: the current user's ID from the
 * local user store, status bar colours, login helpers, network requests through MFRouterProxy, and
 * opening a URL with MFWebLoader.
 */
package com.garsalor.base;

import android.graphics.Color;
import android.os.Bundle;

import com.common.utils.LoginUtils;
import com.bravino.libbase.activity.BaseActivity;
import com.garsalor.R;
import com.garsalor.model.main.user.UserDB;
import com.garsalor.net.MFRequestCallback;
import com.garsalor.net.MFRouterProxy;
import com.garsalor.net.params.ReqParams;
import com.garsalor.web.MFWebLoader;

public abstract class MFActivity extends BaseActivity {

    private static final String TAG = "MFActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected MFApplication getMFApplication() {
        return (MFApplication) getApplication();
    }

    /**
     * 获取用户ID
     *
     * @return 用户ID
     */
    protected String getID(){
        // Reads the ID from the user record held by the UserDB instance for this Context.
        return UserDB.getInstance(getContext()).getUserInfo().getU_id();
    }

    protected void setStatusBarColorPrimary(){
        setStatusBarColorRes(R.color.colorPrimary);
    }

    protected void setStatusBarColor() {
        setStatusBarColor(Color.WHITE);
    }

    protected LoginUtils loginUtils(){
        return LoginUtils.getInstance(getContext());
    }

    protected void post(String url, ReqParams params, MFRequestCallback callback) {
        // The proxy is obtained through init with the current Context on every call, and nothing
        // is kept between requests.
        MFRouterProxy.init(getContext()).post(url, params, callback);
    }

    protected void upload(String url, String filePath, ReqParams params, MFRequestCallback callback){
        MFRouterProxy.init(getContext()).upload(url, filePath, params, callback);
    }

    protected void jump(String url){
        new MFWebLoader(getContext()).jump(url);
    }

}
