/*
 * Web activity that creates its ECWebHelper in onStart, installs itself as the web clients, checks
 * and loads the page, and handles the back key. Subclasses supply initWeb and getParams and may
 * call load only after onStart has created the helper.
 */
package com.bravino.libbase.web.impl;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.bravino.libbase.web.WebConstantValues;
import com.bravino.libbase.web.activity.MWebActivity;
import com.bravino.libbase.web.client.IWebClient;

public abstract class ECWebActivity extends MWebActivity implements IWebClient {

    private static final String TAG = "ECWebActivity";

    private ECWebHelper webHelper;

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the null check builds the helper and
        // WebView only once. setWebClient(this) replaces the default clients with this activity's.
        if (webHelper == null) {
            webHelper = new ECWebHelper(getContext());
            webHelper.setWebClient(this);
            initWeb(webHelper.getWebView());
        }
    }

    protected abstract void initWeb(WebView webView);

    public ECWebHelper getWebHelper() {
        return webHelper;
    }

    public void setWebHelper(ECWebHelper webHelper) {
        this.webHelper = webHelper;
    }

    protected void load(final String url, final String params) {
        Log.i(TAG, "loadUrl: url -> " + url);
        // A null or empty url, or one without "://", shows the error page. With non-empty params,
        // the page is POSTed to url unchanged; otherwise getParams builds the GET address.
        if (TextUtils.isEmpty(url)) {
            getWebHelper().loadError();
            return;
        }
        //包含"://"的才是合法的
        if (!url.contains("://")) {
            getWebHelper().loadError();
            return;
        }


        //对于不同的url的参数请在子类中继承for example -> getPostParams
        if (TextUtils.isEmpty(params)) {
            getWebHelper().loadUrl(getParams(url));
        } else {
            getWebHelper().postUrl(url, params);
        }
    }

    protected abstract String getParams(final String url);

    @Override
    public void onBackPressed() {
        back();
    }

    protected void back() {
        // BACK_GOTO and BACK_FINISH apply to one press only: both reset BACK_TYPE to BACK_DEFAULT.
        // Nothing here assigns BACK_DEFAULT, so it holds 0 and the next press takes the default
        // branch.
        switch (WebConstantValues.BACK_TYPE) {
            case WebConstantValues.BACK_GOTO:
                //跳到第几页
                if (getWebHelper().getWebView().canGoBack()) {
                    // Example: after setBack(-2), a press goes back two entries. With no history
                    // nothing moves, but the type is still reset and the activity stays open.
                    getWebHelper().getWebView().goBackOrForward(WebConstantValues.BACK_STEP);
                }
                //重置回退方式为默认的
                WebConstantValues.BACK_TYPE = WebConstantValues.BACK_DEFAULT;
                break;
            case WebConstantValues.BACK_FINISH:
                //关闭该页面
                WebConstantValues.BACK_TYPE = WebConstantValues.BACK_DEFAULT;
                finish();
                break;
            default:
                //执行正常的返回行为
                if (getWebHelper().getWebView().canGoBack()) {
                    getWebHelper().getWebView().goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The helper is null if the activity is destroyed before onStart ran.
        if (getWebHelper() != null) {
            getWebHelper().onDestroy();
        }
        super.onDestroy();
    }
}
