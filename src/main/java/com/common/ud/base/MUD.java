/*
 * Base for authentication helpers: it keeps the Context passed at construction and the public and
 * security keys that subclasses use to sign requests.
 */
package com.common.ud.base;

import android.content.Context;

public abstract class MUD implements IUD {

    private static final String TAG = "MUD";
    protected final String PUB_KEY = "YOUR_PUB_KEY";
    protected final String SECURITY_KEY = "YOUR_SECURITY_KEY";
    private Context context;

    public MUD(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
