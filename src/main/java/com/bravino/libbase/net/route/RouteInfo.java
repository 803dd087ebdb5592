/*
 * Holds the target of one request, which is a url, a tag, a file path, params and a parser class.
 * Values are set only through Builder's chained setters, and build() copies them into a new
 * RouteInfo. RouteInfo itself has only getters, so a built route never changes its fields.
 */
package com.bravino.libbase.net.route;

import java.util.Map;

/**
 * A route: where to send a request and which parser reads its answer. The route twin of
 * RequestInfo; every field left unset stays null.
 */
public class RouteInfo {
    private String tag;
    private String url;
    private String filePath;
    /**
     * Holds the very map given to the builder, so later changes to that map show through
     * getParams().
     */
    private Map params;
    private Class<?> parserClass;

    public RouteInfo() {
    }

    /**
     * Sets only url and parser class, leaving the rest null.
     */
    public RouteInfo(String _url, Class<?> _parserClass) {
        this.url = _url;
        this.parserClass = _parserClass;
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Raw Map, returned as stored, not copied.
     */
    public Map getParams() {
        return params;
    }

    public Class<?> getParserClass() {
        return parserClass;
    }

    public static class Builder {
        private String tag;
        private String url;
        private String filePath;
        private Map params;
        private Class<?> parserClass;

        public Builder setTag(String _tag) {
            this.tag = _tag;
            return this;
        }

        public Builder setUrl(String _url) {
            this.url = _url;
            return this;
        }

        public Builder setFilePath(String _filePath) {
            this.filePath = _filePath;
            return this;
        }

        public Builder setParams(Map _params) {
            this.params = _params;
            return this;
        }

        public Builder setParserClass(Class<?> _parserClass) {
            this.parserClass = _parserClass;
            return this;
        }

        /**
         * Each call returns a new route, so later setter calls on this builder leave routes
         * already built untouched.
         */
        public RouteInfo build() {
            RouteInfo routeInfo = new RouteInfo(url, parserClass);
            // The nested builder can set these private fields directly, because RouteInfo has no
            // setters.
            routeInfo.tag = tag;
            routeInfo.filePath = filePath;
            routeInfo.params = params;

            return routeInfo;
        }
    }
}
