/*
 * Default IWebClient that returns a new stock WebViewClient and WebChromeClient on each call;
 * ECWebHelper installs it at construction.
 */
package com.bravino.libbase.web.client;

import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

public class WebClient implements IWebClient {

    @Override
    public WebViewClient getWebViewClient() {
        return new WebViewClient();
    }

    @Override
    public WebChromeClient getWebChromeClient() {
        return new WebChromeClient();
    }
}
