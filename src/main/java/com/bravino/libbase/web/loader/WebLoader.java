/*
 * Builds an Intent that carries a URL and an optional parameter string as extras, then starts a
 * given Activity with it. The setters return the loader, so calls can be chained before jump. It
 * also URL-encodes a string as UTF-8.
 */
package com.bravino.libbase.web.loader;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.net.URLEncoder;

public class WebLoader implements IWebLoader {

    public static final String ERROR_PAGE = "file:///android_asset/web/404.html";
    public static final String ERROR_PAGE_NO_NETWORK = "";

    public static final String URL = "url";
    public static final String PARAMS = "params";

    private static final String TAG = "WebLoader";

    private Context context;
    /**
     * Until setUrl is called, jump sends the bundled 404 asset page.
     */
    private String url = ERROR_PAGE;
    private String params;

    public WebLoader(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    public WebLoader setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Replaces both fields; the one-argument overload leaves params as it was.
     */
    public WebLoader setUrl(String url, String params) {
        this.url = url;
        this.params = params;
        return this;
    }

    public void jump(Class cla) {
        Intent intent = new Intent(getContext(), cla);
        intent.putExtra(URL, url);
        // params is null unless the two-argument setUrl was called.
        intent.putExtra(PARAMS, params);
        getContext().startActivity(intent);
    }

    /**
     * URL编码
     *
     * @param plain 原文
     * @return 编码后的字符串，参数为空或编码失败时返回空串
     */
    public String encoder(String plain) {
        if (!TextUtils.isEmpty(plain)) {
            try {
                return URLEncoder.encode(plain, "UTF-8");
            } catch (Exception e) {
                Log.e(TAG, "localException == " + e);
            }
        } else {
            Log.e(TAG, "参数错误");
        }
        return "";
    }

}
