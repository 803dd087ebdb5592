/*
 * Holds a Context and the current RouteInfo and builds parsers for the route, while subclasses
 * choose the request type. The constructor creates a RouteInfo, so getRouteInfo stays non-null
 * unless setRouteInfo is given null.
 */
package com.bravino.libbase.net.router;

import android.content.Context;

import com.bravino.libbase.net.parser.IParser;
import com.bravino.libbase.net.parser.IParserFactory;
import com.bravino.libbase.net.parser.ParserFactory;
import com.bravino.libbase.net.route.RouteInfo;

public abstract class Router implements IRouter {
    private Context context;
    private RouteInfo routeInfo;

    public Router(Context _context) {
        this.context = _context;
        this.routeInfo = new RouteInfo();
    }

    public Context getContext() {
        return context;
    }

    public RouteInfo getRouteInfo() {
        return routeInfo;
    }

    public void setRouteInfo(RouteInfo _routeInfo) {
        this.routeInfo = _routeInfo;
    }

    @Override
    public IParserFactory getParserFactory() {
        return new ParserFactory();
    }

    public IParser getParser() throws Exception {
        // A fresh ParserFactory instantiates the route's parser class reflectively on every call.
        return getParserFactory().getParser(getRouteInfo().getParserClass());
    }
}
