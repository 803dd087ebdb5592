/*
 * JavaScript bridge methods a page calls to color the status bar, close the page, move through its
 * history and choose what the next back press does. Bridge calls arrive off the main thread, so
 * the status bar and history methods pass their work to the UI thread through runOnUiThread or
 * WebView.post. setClose and setBack only write the static WebConstantValues fields, which
 * ECWebActivity.back reads and resets on the next back press.
 */
package com.bravino.libbase.web.impl;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.graphics.ColorUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bravino.libbase.utils.StatusBarUtil;
import com.bravino.libbase.web.WebConstantValues;
import com.bravino.libbase.web.js.MJavascript;

public class ECJavascript extends MJavascript {

    private static final String TAG = "ECJavascript";

    public ECJavascript(Context context, WebView webView) {
        super(context, webView);
    }

    ////////////////////////////////状态栏//////////////////////////////////////////////////

    /***
     * 设置状态栏的颜色
     */
    @JavascriptInterface
    public void setStatusBarColor(final String color){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //Android 6.0及以上
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Color.parseColor takes forms such as "#RRGGBB" or a color name; a string it
                    // cannot parse is caught and logged, and the status bar stays as it was. Below
                    // Android 6.0 nothing changes.
                    try {
                        setStatusBarColor(Color.parseColor(color));
                    } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /***
     * 设置状态栏的颜色和模式
     */
    @JavascriptInterface
    public void setStatusBarColorMode(final String color){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //Android 6.0及以上
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {
                        setStatusBarColor(Color.parseColor(color));
                        setStatusBarMode(Color.parseColor(color));
                    } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void setStatusBarColor(int color){
        StatusBarUtil.setColor(getActivity(),color);
    }

    private void setStatusBarMode(int color){
        // Luminance runs from 0 to 1: "#FFFFFF" gives 1.0 and selects light mode, while "#000000"
        // gives 0 and selects dark mode.
        if (ColorUtils.calculateLuminance(color) >= 0.5) { //高亮度
            StatusBarUtil.setLightMode(getActivity());
        } else {
            StatusBarUtil.setDarkMode(getActivity());
        }
    }

    ////////////////////////////////状态栏//////////////////////////////////////////////////

    @JavascriptInterface
    public void close() {
        getUtils().finish();
    }

    @JavascriptInterface
    public void back() {
        getWebView().post(new Runnable() {
            @Override
            public void run() {
                // With no history to go back to, getUtils().finish() runs instead.
                if (getWebView().canGoBack()) {
                    getWebView().goBack();
                } else {
                    getUtils().finish();
                }
            }
        });
    }

    @JavascriptInterface
    public void back(final int num) {
        getWebView().post(new Runnable() {
            @Override
            public void run() {
                // num is a history offset: -2 goes back two entries, and a positive value goes
                // forward.
                getWebView().goBackOrForward(num);
            }
        });
    }

    /***
     * 请避免一次执行两个【setClose()】与【setBack()】
     */
    @JavascriptInterface
    public void setClose() {
        // Takes effect on the next back press, when ECWebActivity.back finishes the activity and
        // resets the type. A setBack call before that press overwrites this.
        WebConstantValues.BACK_TYPE = WebConstantValues.BACK_FINISH;
    }

    /***
     * 请避免一次执行两个【setClose()】与【setBack()】
     */
    @JavascriptInterface
    public void setBack(final int num) {
        WebConstantValues.BACK_TYPE = WebConstantValues.BACK_GOTO;
        WebConstantValues.BACK_STEP = num;
    }
}
