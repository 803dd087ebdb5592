/*
 * Chooses the router for each kind of request: post installs an OKHttpRouter and upload installs a
 * FileUploadRouter. Each method then sets the route info, creates a Request bound to the callback
 * and fires it.
 */
package com.bravino.libbase.net.impl;

import android.content.Context;

import com.bravino.libbase.net.impl.file.FileUploadRouter;
import com.bravino.libbase.net.impl.okhttp.OKHttpRouter;
import com.bravino.libbase.net.proxy.RouterProxy;
import com.bravino.libbase.net.request.Request;
import com.bravino.libbase.net.request.RequestCallback;
import com.bravino.libbase.net.route.RouteInfo;

public class ECRouterProxy extends RouterProxy {

    private static final String TAG = ECRouterProxy.class.getSimpleName();

    public ECRouterProxy(Context context) {
        super(context);
    }

    /**
     * The router and route info are replaced on every call before createRequest, so each post or
     * upload overwrites what the previous call left on this proxy.
     */
    public void post(RouteInfo routeInfo, RequestCallback callback) {
        setRouter(new OKHttpRouter(getContext()));
        setRouteInfo(routeInfo);
        Request request = createRequest(callback);
        request.post();
    }

    public void upload(RouteInfo routeInfo, RequestCallback callback) {
        setRouter(new FileUploadRouter(getContext()));
        setRouteInfo(routeInfo);
        Request request = createRequest(callback);
        request.upload();
    }

}
