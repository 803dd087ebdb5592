/*
 * Base for objects exposed to a WebView's JavaScript: it keeps the WebView and an ActivityUtils
 * built from the given Context, and gets its Context and Activity from that helper.
 */
package com.bravino.libbase.web.js;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.bravino.libbase.activity.ActivityUtils;

public abstract class MJavascript {
    private ActivityUtils utils;
    private WebView webView;

    public MJavascript(Context context, WebView webView) {
        utils = new ActivityUtils(context);
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }

    public ActivityUtils getUtils() {
        return utils;
    }

    public Context getContext(){
        return getUtils().getContext();
    };

    public Activity getActivity(){
        return getUtils().getActivity();
    };
}
