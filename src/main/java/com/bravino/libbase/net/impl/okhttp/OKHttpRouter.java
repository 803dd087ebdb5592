/*
 * Router whose requests use OkHttp: each getRequest call builds a new OKHttpRequest with its own
 * client and default timeouts.
 */
package com.bravino.libbase.net.impl.okhttp;

import android.content.Context;

import com.bravino.libbase.net.router.Router;

public class OKHttpRouter extends Router {
    public OKHttpRouter(Context _context) {
        super(_context);
    }

    @Override
    public OKHttpRequest getRequest() {
        return new OKHttpRequest();
    }
}
