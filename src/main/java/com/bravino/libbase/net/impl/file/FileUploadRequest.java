/*
 * Uploads a single file, described by the inherited request info, on a new thread. The outcome is
 * reported through this class's own FileUploadCallback methods, which hand a Bundle to the
 * inherited sendMessage. A 200 response body becomes a UTF-8 string passed to onCompleted. Any
 * other status, or an IOException, goes to onException.
 */
package com.bravino.libbase.net.impl.file;

import android.os.Bundle;
import android.util.Log;

import com.bravino.libbase.net.request.Request;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * Upload上传请求实现类
 *
 * 用于上传文件时的请求操作，线程中创建请求链接，获取结果结数据并进行success和fail回调，供注册回调调用。
 * 
 * 外部调用方法：upload，文件上传调用。
 */
public class FileUploadRequest extends Request implements FileUploadCallback {

    private final int STATUS_CODE_200 = 200;

    /**
     * 从InputStream获取数据并拼接成字符串返回结果，httpURLConnection进行相关设置，
     * 保证设置好要上传的请求方式，请求头、文件流等信息，利用DataOutputStream进行数据分块写入，
     * 最后发送请求，然后根据返回码判断是否成功，或者抛出异常，进行回调。
     */
    @Override
    public void upload() {
        Log.d(getRequestInfo().getTag(), "开始Upload请求...");
        Log.d(getRequestInfo().getTag(), "文件地址：" + getRequestInfo().getFilePath());
        Log.d(getRequestInfo().getTag(), "请求地址：" + getRequestInfo().getUrl());

        new Thread() {
            @Override
            public void run() {
                HttpURLConnection httpURLConnection = null;
                try {
                    // The builder writes the whole body, so getResponseCode below is the call that
                    // finishes the request and waits for the reply.
                    httpURLConnection = new FileUploadConnectionBuilder()
                            .setTag(getRequestInfo().getTag())
                            .setUrl(getRequestInfo().getUrl())
                            .setParams(getRequestInfo().getParams())
                            .setFilePath(getRequestInfo().getFilePath())
                            .build();

                    if (STATUS_CODE_200 == httpURLConnection.getResponseCode()) {
                        InputStream inputStream = httpURLConnection.getInputStream();
                        StringBuffer buffer = new StringBuffer();
                        int nextByte = 0;
                        // Each byte becomes one char in the range 0–255, and the ISO-8859-1 step
                        // below turns those chars back into the same bytes before decoding. For
                        // example, é arrives as 0xC3 0xA9, is held as two chars and comes out as é
                        // again.
                        while ((nextByte = inputStream.read()) != -1) {
                            buffer.append((char) nextByte);
                        }
                        String result = buffer.toString();

                        // 数据格式转换：按字节读取的结果重新以UTF-8解码
                        String newResult = new String(result.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);

                        onCompleted(newResult);
                    } else {
                        // Any status other than 200 is reported as an Exception whose message
                        // carries the code; getResponseCode is queried again for it.
                        onException(new Exception("response_code：" + httpURLConnection.getResponseCode()));
                    }
                } catch (IOException e) {
                    onException(e);
                } finally {
                    // Also closes the response stream.
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
            }
        }.start();

    }

    @Override
    public void onCompleted(Object obj) {
        // Success and failure go through the same ResponseHandler codes and keys as OKHttpRequest.
        Bundle bundle = new Bundle();
        // toString is called on obj, so obj must be non-null; upload always passes the decoded
        // String.
        bundle.putString(ResponseHandler.STATUS_MSG_SUCCESS, obj.toString());
        sendMessage(ResponseHandler.STATUS_CODE_SUCCESS, bundle);
    }

    @Override
    public void onException(Exception e) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ResponseHandler.STATUS_MSG_FAIL, e);
        sendMessage(ResponseHandler.STATUS_CODE_FAIL, bundle);
    }
}
