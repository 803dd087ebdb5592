/*
 * Turns a configured Router into requests ready to run. The Router given to setRouter holds the
 * current RouteInfo, and the accessors read tag, url, file path and params from it. createRequest
 * copies those into a new RequestInfo on the router's request and attaches the caller's callback.
 * setRouter must come before every method except getContext, since the others all go through
 * getRouter().
 */
package com.bravino.libbase.net.proxy;

import android.content.Context;

import com.bravino.libbase.net.parser.IParser;
import com.bravino.libbase.net.request.Request;
import com.bravino.libbase.net.request.RequestCallback;
import com.bravino.libbase.net.request.RequestInfo;
import com.bravino.libbase.net.route.RouteInfo;
import com.bravino.libbase.net.router.Router;

import java.util.Map;

public abstract class RouterProxy implements IRoterProxy {
    private static final String TAG = "RouterProxy";
    private Router router;
    private Context context;

    public RouterProxy(Context _context) {
        this.context = _context;
    }

    protected Context getContext() {
        return context;
    }

    public void setRouter(Router _router) {
        this.router = _router;
    }

    public Router getRouter() {
        return router;
    }

    public void setRouteInfo(RouteInfo _routeInfo) {
        getRouter().setRouteInfo(_routeInfo);
    }

    public RouteInfo getRouteInfo() {
        return getRouter().getRouteInfo();
    }

    public String getTag() {
        return getRouteInfo().getTag();
    }

    public String getUrl() {
        return getRouteInfo().getUrl();
    }

    public String getFilePath() {
        return getRouteInfo().getFilePath();
    }

    /**
     * This is a raw Map; createRequest passes it on as Map<String, String> without a checked cast.
     */
    public Map getParams() {
        return getRouteInfo().getParams();
    }

    public IParser getParser() throws Exception {
        return getRouter().getParser();
    }

    @Override
    public Request createRequest(RequestCallback _apiCallback) {
        // The cast needs the router's IRequest to extend Request, as the OKHttpRequest from
        // OKHttpRouter does.
        Request request = (Request) getRouter().getRequest();
        // Values are read from the route at this moment, so a later setRouteInfo does not change a
        // RequestInfo already built.
        RequestInfo requestInfo = new RequestInfo.Builder()
                .setTag(this.getTag())
                .setUrl(this.getUrl())
                .setParams(this.getParams())
                .setFilePath(this.getFilePath())
                .build();
        request.setRequestInfo(requestInfo);
        request.setCallback(_apiCallback);
        return request;
    }
}
