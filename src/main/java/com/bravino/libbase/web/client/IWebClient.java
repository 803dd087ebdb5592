/*
 * Supplies the WebViewClient and WebChromeClient pair that ECWebHelper.setWebClient installs
 * together.
 */
package com.bravino.libbase.web.client;

import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

public interface IWebClient {

    public WebViewClient getWebViewClient();

    public WebChromeClient getWebChromeClient();
}
