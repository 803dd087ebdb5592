/*
 * Creates and configures a WebView, loads pages into it by GET, POST, inline HTML or an error
 * page, and tears it down on destroy. The constructor fixes the order of setup: the WebView must
 * exist before its settings are read and changed. It also installs default clients, which
 * ECWebActivity later replaces. GET and POST fall back to WebLoader.ERROR_PAGE when hasNetwork
 * reports no connection.
 */
package com.bravino.libbase.web.impl;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.bravino.libbase.web.client.IWebClient;
import com.bravino.libbase.web.client.WebClient;
import com.bravino.libbase.web.helper.MWebHelper;
import com.bravino.libbase.web.loader.WebLoader;

public class ECWebHelper extends MWebHelper {

    private static final String TAG = "ECWebHelper";

    public ECWebHelper(Context context) {
        super(context);
        init();
    }

    private void init() {
        // setWebView must come first, because getDefaultWebSettings reads getWebView().
        setWebView(getDefaultWebView());
        setWebSettings(getDefaultWebSettings());
        setWebClient(new WebClient());
    }

    public void setWebClient(IWebClient webClient) {
        setWebViewClient(webClient.getWebViewClient());
        setWebChromeClient(webClient.getWebChromeClient());
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    private WebView getDefaultWebView() {
        WebView webView = new WebView(getContext());
        // Fills its parent in both directions and turns off the scroll bars and the overscroll
        // effect.
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //滚动条
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        return webView;
    }

    private WebSettings getDefaultWebSettings() {
        final WebSettings webSettings = getWebView().getSettings();

        webSettings.setJavaScriptEnabled(true);//开启JavaScript
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置缓存的使用方式 （不使用缓存）

        webSettings.setUseWideViewPort(true);//。让WebView能够支持HTML5的视 口
        webSettings.setLoadWithOverviewMode(true);//。让WebView以整个页面的模式加载载入

        webSettings.setSupportZoom(false);//设置是否支持缩放
        webSettings.setBuiltInZoomControls(false);//启用内置缩放装置
        webSettings.setDisplayZoomControls(false);//是否显示 webView 内置的缩放工具栏

        webSettings.setAllowFileAccess(true);//允许访问文件数据
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//使 JS 可以自动开启不同窗口
        webSettings.setLoadsImagesAutomatically(true);//自动加载图片

        webSettings.setDefaultTextEncodingName("UTF-8");//设置编码格式

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//设置布局算法
        // Fixing text at 100% keeps the system font size setting from scaling page text.
        webSettings.setTextZoom(100);//文本缩放百分比
        webSettings.setSaveFormData(false);//是否保存表单数据
        webSettings.setDomStorageEnabled(true);//启用本地 DOM 存储 API

        //Android 5.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An HTTPS page may not load any HTTP subresource. This setting only exists from
            // Android 5.0.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        return webSettings;
    }


    @Override
    public void loadUrl(final String url) {
        if (hasNetwork()) {
            Log.d(TAG, "load: url = " + url);
            getWebView().loadUrl(url);
        } else {
            loadError();
        }
    }

    @Override
    public void postUrl(final String url, final String postData) {
        if (hasNetwork()) {
            // The body is sent as postData's bytes in the platform default charset; ECWebActivity
            // only calls this with a non-empty string.
            getWebView().postUrl(url, postData.getBytes());
        } else {
            loadError();
        }
    }

    //////////////////////////////////内容///////////////////////////////////////////////////////////////

    /***
     * WebView加载文本内容的样式设置
     *
     * title是默认的标题
     *
     * body是主体内容
     * body的margin是15px
     * body的字体大小是40px
     * body的自动换行，否则自动忽略连续的字母、单词
     *
     * img图片的宽度是匹配手机页面宽度，高度自适应
     *
     * @param title
     * @param body
     */
    public void loadContent(String title, String body) {
        // title and body go in as given, so any markup in them is rendered. Example: ("A",
        // "<p>x</p>") yields <html><head><title>A</title></head>, then the style element, then
        // <body><p>x</p></body></html>.
        title = "<title>" + title + "</title>";
        body = "<body>" + body + "</body>";

        String html = "<html><head>" + title + "</head>"
                + "<style type=\"text/css\">img {width:100%;height:auto;}body {margin-right:15px;margin-left:15px;margin-top:15px;font-size:40px;word-wrap:break-word;}</style>"
                + body + "</html>";
        loadHtml(html);
    }

    //////////////////////////////////内容///////////////////////////////////////////////////////////////

    //////////////////////////////////文件//////////////////////////////////////////////////////////////

    /***
     * 填入转换后的html语句
     *
     * @param html
     */
    public void loadHtml(String html) {
        // With a null base URL, the document has no server origin against which relative links and
        // images could resolve.
        getWebView().loadDataWithBaseURL(null,
                html,
                "text/html", "UTF-8", null);
    }
    //////////////////////////////////文件//////////////////////////////////////////////////////////////

    //////////////////////////////////错误//////////////////////////////////////////////////////////////
    public void loadError() {
        // Shown by the load paths when the address fails the checks or there is no network.
        getWebView().loadUrl(WebLoader.ERROR_PAGE);
    }
    //////////////////////////////////错误//////////////////////////////////////////////////////////////

    //////////////////////////////////缓存//////////////////////////////////////////////////////////////

    public void setCacheMode(int cacheMode) {

    }
    //////////////////////////////////缓存//////////////////////////////////////////////////////////////


    @Override
    public void onDestroy() {
        //销毁Web的显示内容
        if (getWebView() != null) {
            // Loading an empty document and clearing history before destroy drops the page's
            // content and back stack first.
            getWebView().loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            getWebView().clearHistory();

            // destroy() is meant for a WebView already removed from the view hierarchy, so it is
            // detached from its parent first.
            if (getWebView().getParent() != null) {
                ((ViewGroup) getWebView().getParent()).removeView(getWebView());
            }
            getWebView().removeAllViews();
            getWebView().destroy();

            // Clearing the reference makes a repeated onDestroy skip this block. getWebView()
            // returns null afterwards, so no later load call may run.
            setWebView(null);
        }

    }


}
