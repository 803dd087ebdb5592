/*
 * Loads a page by GET or by POST, and releases the web view when its owner is destroyed.
 */
package com.bravino.libbase.web.helper;

public interface IWebHelper {

    public void loadUrl(final String url);

    public void postUrl(String url, final String postData);

    public void onDestroy();
}
