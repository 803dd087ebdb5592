/*
 * Hosts a WebView page inside a screen with a title bar and progress bar, and exposes an
 * MFJavascript bridge to page scripts. initWeb adds the bridge and download listener, attaches the
 * WebView to the layout and loads the URL, which getParams extends with user id, s_id and check
 * parameters. The inner WebViewClient and WebChromeClient share the isShowProgressBar flag: it is
 * raised when a page starts and cleared on redirect or finish, and progress updates only reach the
 * bar while it is up. Navigations and resource loads go through MFShouldOverrideUrl.
 */
package com.garsalor.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.common.utils.SignUtils;
import com.common.view.titlebar.WebTitleBarAdapter;
import com.bravino.libbase.view.titlebar.MTitleBar;
import com.bravino.libbase.web.WebConstantValues;
import com.bravino.libbase.web.impl.ECWebActivity;
import com.bravino.libbase.web.view.WebProgressBar;
import com.garsalor.R;
import com.garsalor.model.main.user.UserDB;

public class MFWebActivity extends ECWebActivity implements DownloadListener{
    private static final String TAG = "MFWebActivity";
    /**
     * Page scripts reach the bridge object under this name, as window.android.
     */
    private final String INTERFACE_NAME = "android";

    private MTitleBar titleBar;
    private LinearLayout llWebView;
    private WebProgressBar progressBar;
    private WebTitleBarAdapter titleBarAdapter;
    private MFShouldOverrideUrl mfShouldOverrideUrl;
    /**
     * Shared by both inner clients; progress is drawn only between onPageStarted and the next
     * override or onPageFinished.
     */
    private boolean isShowProgressBar;

    /**
     * Kept in a field so onActivityResult can pass results back to the bridge that started them.
     */
    private MFJavascript javascript;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mf_web);
        setStatusBarColor(Color.WHITE);
        init(this);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.titleBar);
        llWebView = findViewById(R.id.llWebView);
        progressBar = findViewById(R.id.progressBar);
    }

    @Override
    protected void initTitleBar() {
         titleBarAdapter = new WebTitleBarAdapter.Builder(getContext())
                .setStyle(0)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        back();
                    }
                }).build();
        titleBar.load(titleBarAdapter);
    }

    @Override
    protected void initData() {
        mfShouldOverrideUrl = new MFShouldOverrideUrl(getContext());
    }

    @Override
    protected void initWeb(WebView webView) {
        // Relies on initView having already set llWebView, since the WebView is added to it below.
        javascript = new MFJavascript(getContext(),webView);
        webView.addJavascriptInterface(javascript, INTERFACE_NAME);
        webView.setDownloadListener(this);
        llWebView.addView(webView);
        load(getUrl(), getPostParams());
    }

    @Override
    protected String getParams(String url) {
        StringBuffer sb = new StringBuffer(url);
        if (!url.contains("?")) {
            sb.append("?");
        } else {
            sb.append("&");
        }
        // This is a substring test on the whole URL, so any occurrence of "u_id" (even in the
        // path) skips the parameter; s_id works the same way.
        if (!url.contains("u_id")) {
            sb.append("u_id=" + UserDB.getInstance(getContext()).getUID());
        }
        if (!url.contains("s_id")) {
            sb.append("&s_id=0");
        }
        // Unlike the two tests above, check is read as a real query parameter of the parsed URL.
        if (Uri.parse(url).getQueryParameter("check") == null) {
            // The signature is built from the user id and "0", the same value sent as s_id.
            SignUtils signUtils = new SignUtils();
            signUtils.append(UserDB.getInstance(getContext()).getUID());
            signUtils.append("0");
            sb.append("&check=" + signUtils.getReqSign());
        }
        return sb.toString();
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Log.d(TAG, "onDownloadStart: ");
    }

    @Override
    public WebViewClient getWebViewClient() {
        return new MFWebViewClient();
    }

    @Override
    public WebChromeClient getWebChromeClient() {
        return new MFWebChromeClient();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: resultCode = " + resultCode);
        javascript.onActivityResult(requestCode, resultCode, data);
    }

    public void setTitleBarVisibility(int visibility) {
        titleBar.setVisibility(visibility);
    }

    public class MFWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Log.d(TAG, "shouldOverrideUrlLoading: url = ");
            // A redirect hides progress until onPageStarted fires for the new page; the return
            // value from MFShouldOverrideUrl decides whether the WebView loads the URL itself.
            isShowProgressBar = false;
            return mfShouldOverrideUrl.loading(webView,url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.d(TAG, "onPageStarted url = " + url);
            isShowProgressBar = true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            Log.d(TAG, "onLoadResource url = " + url);
            // Every subresource URL is also run through the same handler, but its result is
            // ignored here.
            mfShouldOverrideUrl.loading(view,url);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            Log.d(TAG, "onPageFinished url = ");
            isShowProgressBar = false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.e(TAG, "onReceivedError: errorCode = " + errorCode);
            Log.e(TAG, "onReceivedError: description = " + description);
            // After a load error the base helper shows its error state, and the shared static
            // BACK_TYPE is switched to BACK_FINISH for later back handling.
            getWebHelper().loadError();
            WebConstantValues.BACK_TYPE = WebConstantValues.BACK_FINISH;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Log.e(TAG, "onReceivedSslError");
            // Cancelling aborts any load whose certificate fails validation.
            handler.cancel();
        }
    }

    public class MFWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(final WebView webView, int newProgress) {
            Log.i(TAG, "onProgressChanged: newProgress = " + newProgress);
            if (isShowProgressBar) {
                progressBar.setCurrentProgress(newProgress);
            }
            // Reads the title on each progress step so the title bar follows the page even before
            // onReceivedTitle is called.
            onReceivedTitle(webView,webView.getTitle());
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Log.e(TAG, "onJsAlert: url = " + url);
            Log.e(TAG, "onJsAlert: message = " + message);
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            Log.i(TAG, "onReceivedTitle title = " + title);
            // Empty or null titles leave the previous title in place.
            if (!TextUtils.isEmpty(title)) {
                titleBarAdapter.setTitle(title);
            }
        }
    }

}
