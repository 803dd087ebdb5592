/*
 * Sends form-encoded POST requests through OkHttp and passes the outcome to a RequestCallback on
 * the thread that built the request. post reads the RequestInfo set earlier, turns its params into
 * a form body and enqueues the call, with this object as the OkHttp callback. OkHttp then calls
 * onResponse or onFailure on its own thread. Both put the result in a Bundle and hand it to
 * sendMessage, whose handler calls the RequestCallback. setRequestInfo and setCallback must both
 * happen before post.
 */
package com.bravino.libbase.net.impl.okhttp;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bravino.libbase.net.request.Request;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 基于OKHttp的请求执行者
 *
 */
public class OKHttpRequest extends Request implements okhttp3.Callback {
    /**
     * Used by every call this object makes; the no-argument constructor gives each instance its
     * own client.
     */
    private OkHttpClient client;

    public OKHttpRequest() {
        // The connect timeout is 30 s, and the read and write timeouts are 60 s each.
        this(new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(60000, TimeUnit.MILLISECONDS)
                .writeTimeout(60000, TimeUnit.MILLISECONDS)
                .build());
    }

    public OKHttpRequest(OkHttpClient _okHttpClient) {
        this.client = _okHttpClient;
    }

    @Override
    public void post() {
        // getRequestInfo() must already be set, or these lookups throw NullPointerException.
        Log.d(getRequestInfo().getTag(), "开始POST请求...");
        Log.d(getRequestInfo().getTag(), "请求地址: " + getRequestInfo().getUrl());
        // Returns at once, because the call runs asynchronously; the okhttp3.Request that
        // createPost returns is not used here.
        createPost(getRequestInfo().getUrl(), createRequestBody(getRequestInfo().getParams()), this);
    }

    @Override
    public void webSocket() {

    }

    /**
     * 发送POST请求
     */
    private okhttp3.Request createPost(String url, RequestBody body, okhttp3.Callback callback) {

        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(url)
                .post(body)
                .build();

        // enqueue runs the call on the client's dispatcher threads, so the callback fires on a
        // thread other than the caller's.
        client.newCall(request).enqueue(callback);
        return request;
    }

    /**
     * A null map gives an empty form. Empty values are logged at error level but still added; a
     * null value goes as an empty one.
     */
    private RequestBody createRequestBody(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            String key, value;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                key = entry.getKey();
                value = entry.getValue();
                // TextUtils.isEmpty is true for both null and "", so either case goes to the
                // error-level log.
                if (TextUtils.isEmpty(value)) {
                    Log.e(getRequestInfo().getTag(), "请求参数: " + key + " -> " + value );
                } else {
                    Log.d(getRequestInfo().getTag(), "请求参数: " + key + " -> " + value );
                }
                builder.add(key, value == null ? "" : value);
            }
        }
        return builder.build();
    }

    /**
     * 创建Socket
     */
    private WebSocket createWebSocket(String url, WebSocketListener webSocketListener) {
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(url)
                .build();
        WebSocket webSocket = client.newWebSocket(request, webSocketListener);
        client.dispatcher().executorService().shutdown();
        return webSocket;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() reads the whole body into memory; a completed response with a status outside
        // 2xx is reported as a failure carrying the code.
        if (!response.isSuccessful()) {
            onFailure(call, new IOException("response_code：" + response.code()));
            return;
        }
        String body = response.body().string();
        // The body is stored under the same key that ResponseHandler reads back for the success
        // code.
        Bundle data = new Bundle();
        data.putString(ResponseHandler.STATUS_MSG_SUCCESS, body);
        sendMessage(ResponseHandler.STATUS_CODE_SUCCESS, data);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Bundle data = new Bundle();
        // IOException is Serializable, so it can travel in the Bundle; the handler casts it back
        // to Exception.
        data.putSerializable(ResponseHandler.STATUS_MSG_FAIL, e);
        sendMessage(ResponseHandler.STATUS_CODE_FAIL, data);
    }
}
