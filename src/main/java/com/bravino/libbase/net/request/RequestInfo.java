/*
 * Value object describing one request: tag, url, file path and form params. It has no setters;
 * Builder collects the fields and build() copies them into a new instance, so later builder
 * changes leave built objects alone. Any field never set stays null.
 */
package com.bravino.libbase.net.request;

import java.util.Map;

public class RequestInfo {
    private String url;
    private String tag;
    private String filePath;
    private Map<String, String> params;

    public String getUrl() {
        return url;
    }

    public String getTag() {
        return tag;
    }

    public String getFilePath() {
        return filePath;
    }

    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return "RequestInfo{" +
                "tag='" + tag + '\'' +
                ", url='" + url + '\'' +
                ", filePath='" + filePath + '\'' +
                ", params=" + params +
                '}';
    }

    /**
     * Each setter returns this for chaining and may be called repeatedly; the last value wins.
     */
    public static class Builder {
        private String tag;
        private String url;
        private String filePath;
        private Map<String, String> params;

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

        public Builder setParams(Map<String, String> _params) {
            this.params = _params;
            return this;
        }

        public RequestInfo build() {
            RequestInfo requestInfo = new RequestInfo();
            requestInfo.tag = tag;
            requestInfo.url = url;
            requestInfo.filePath = filePath;
            // The map is shared, not copied, so later edits to it show up in this RequestInfo.
            requestInfo.params = params;

            return requestInfo;
        }
    }
}
