/*
 * Keeps a Context given at construction and a WebView and WebSettings set later. The two client
 * setters forward to the stored WebView, so setWebView must be called before setWebViewClient or
 * setWebChromeClient. Otherwise getWebView() returns null and the call throws
 * NullPointerException. hasNetwork is separate from the WebView: it asks the connectivity service
 * whether an active network is connected.
 */
package com.bravino.libbase.web.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Holds the WebView, its settings and the context; subclasses load into it.
 */
public abstract class MWebHelper implements IWebHelper {

    private Context context;
    private WebView webView;
    private WebSettings webSettings;

    public MWebHelper(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public WebView getWebView() {
        return webView;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void setWebSettings(WebSettings webSettings) {
        this.webSettings = webSettings;
    }

    public void setWebViewClient(WebViewClient client) {
        // Works only after setWebView has stored a WebView.
        getWebView().setWebViewClient(client);
    }

    public void setWebChromeClient(WebChromeClient client) {
        getWebView().setWebChromeClient(client);
    }

    /**
     * 是否有已连接的网络，需要ACCESS_NETWORK_STATE权限
     */
    public boolean hasNetwork() {
        // getSystemService may return null. The answer is false then, and also when there is no
        // active network or it is not connected.
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
        return false;
    }
}
