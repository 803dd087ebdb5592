/*
 * Base for request executors: it holds the caller's RequestInfo and RequestCallback plus a
 * ResponseHandler that relays results. A subclass finishes its work on any thread and calls
 * sendMessage with a status code and a Bundle. The handler then runs on the Looper of the thread
 * that constructed the Request and calls the callback there.
 */
package com.bravino.libbase.net.request;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public abstract class Request implements IRequest {
    private RequestInfo requestInfo;
    private ResponseHandler handler;
    private RequestCallback callback;

    public Request() {
        // Handler() uses the constructing thread's Looper and throws on a thread that has none.
        handler = new ResponseHandler();
    }

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(RequestInfo _requestInfo) {
        this.requestInfo = _requestInfo;
    }

    public RequestCallback getCallback() {
        return callback;
    }

    public void setCallback(RequestCallback _callback) {
        this.callback = _callback;
    }

    protected void sendMessage(int _what, Bundle _data) {
        Message message = Message.obtain();
        message.what = _what;
        message.setData(_data);
        handler.sendMessage(message);
    }

    /**
     * Every operation is empty here; a subclass overrides the ones it supports, and calls to the
     * rest do nothing.
     */
    @Override
    public void post() {

    }

    @Override
    public void get() {

    }

    @Override
    public void webSocket() {

    }

    @Override
    public void download() {

    }

    @Override
    public void upload() {

    }

    /**
     * An inner class, not static, so it can reach the enclosing Request's callback; getCallback()
     * must be non-null by the time a message arrives.
     */
    public class ResponseHandler extends Handler {
        public static final int STATUS_CODE_SUCCESS = 0X111,
                STATUS_CODE_FAIL = 0X222;
        public static final String STATUS_MSG_SUCCESS = "success",
                STATUS_MSG_FAIL = "fail";

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            // Messages with any other what value are ignored.
            switch (msg.what) {
                case STATUS_CODE_SUCCESS:

                    String body = data.getString(STATUS_MSG_SUCCESS);

                    getCallback().onSuccess(body);

                    break;
                case STATUS_CODE_FAIL:

                    Exception e = (Exception) data.getSerializable(STATUS_MSG_FAIL);

                    getCallback().onException(e);

                    break;
            }
        }
    }
}
