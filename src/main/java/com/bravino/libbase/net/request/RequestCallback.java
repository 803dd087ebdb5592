/*
 * OKHttpRequest passes the body String to onSuccess and any failure, non-2xx statuses included, to
 * onException.
 */
package com.bravino.libbase.net.request;

public interface RequestCallback {
    void onSuccess(Object _output);

    void onException(Exception _e);
}
