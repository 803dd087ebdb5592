/*
 * Reads the page address and POST body from the launching Intent's "url" and "params" string
 * extras; each is null when absent.
 */
package com.bravino.libbase.web.activity;

import com.bravino.libbase.activity.BaseActivity;

public abstract class MWebActivity extends BaseActivity {


    protected String getUrl() {
        return getIntent().getStringExtra("url");
    }

    protected String getPostParams() {
        return getIntent().getStringExtra("params");
    }
}
