/*
 * Builds a POST connection whose multipart/form-data body carries one file. The setters only store
 * values, and both timeouts default to 60000 ms. build opens the connection and sets the headers.
 * It then writes the part header from getFormData, the file bytes and the closing boundary to the
 * output stream. The body is fully written when build returns, so the caller's first read of the
 * response is what completes the request. url and filePath must be set before build; params may be
 * null.
 */
package com.bravino.libbase.net.impl.file;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * 链接设置类
 *
 * 用于链接的基本设置，建造者模式，获取本地文件进行分块设置，最终返回设置好的链接。
 */
public class FileUploadConnectionBuilder {

    private final int TIME_OUT = 60 * 1000;
    /**
     * A new random value is made for each builder, so each upload gets a fresh boundary. The same
     * value goes into the Content-Type header and into every delimiter line of the body.
     */
    private final String BOUNDARY = UUID.randomUUID().toString();
    private final String CONTENT_TYPE = "multipart/form-data";
    private final String REQUEST_METHOD = "POST";
    private final String CHARSET = "UTF-8";
    private final String PREFIX = "--";
    private final String LINE_END = "\r\n";
    private String tag;
    private String url;
    private String filePath;
    private Map<String, String> params;
    private int readTimeOut = TIME_OUT;
    private int connectTimeOut = TIME_OUT;
    private String requestMethod = REQUEST_METHOD;
    private String contentType = CONTENT_TYPE;
    private String charset = CHARSET;

    public FileUploadConnectionBuilder() {
    }

    public FileUploadConnectionBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public FileUploadConnectionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public FileUploadConnectionBuilder setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    /**
     * 上传时固定参数封装
     */
    public FileUploadConnectionBuilder setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public FileUploadConnectionBuilder setReadTimeOut(int readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public FileUploadConnectionBuilder setConnectTimeOut(int connectTimeOut) {
        this.connectTimeOut = connectTimeOut;
        return this;
    }

    public FileUploadConnectionBuilder setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
        return this;
    }

    public FileUploadConnectionBuilder setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public FileUploadConnectionBuilder setCharset(String charset) {
        this.charset = charset;
        return this;
    }

    /**
     * 设置上传的数据模块，进行分块上传，读取流写入到DataOutputStream中
     */
    public HttpURLConnection build() throws IOException {
        URL requestUrl = new URL(url);
        HttpURLConnection httpURLConnection = (HttpURLConnection) requestUrl.openConnection();

        httpURLConnection.setReadTimeout(readTimeOut);
        httpURLConnection.setConnectTimeout(connectTimeOut);
        httpURLConnection.setDoInput(true);
        httpURLConnection.setDoOutput(true);
        httpURLConnection.setUseCaches(false);
        httpURLConnection.setRequestMethod(requestMethod);

        httpURLConnection.setRequestProperty("Content-Type", contentType + ";boundary=" + BOUNDARY);
        httpURLConnection.setRequestProperty("Charset", charset);
        httpURLConnection.setRequestProperty("Connection", "keep-alive");

        // getOutputStream connects the HttpURLConnection, after which request properties can no
        // longer be set, so every header is set above this line.
        DataOutputStream outStream = new DataOutputStream(httpURLConnection.getOutputStream());
        outStream.write(getFormData().getBytes());

        InputStream inputStream = new FileInputStream(new File(filePath));

        byte[] bytes = new byte[1024];
        int len = 0;
        try {
            while ((len = inputStream.read(bytes)) != -1) {
                outStream.write(bytes, 0, len);
            }
        } finally {
            inputStream.close();
        }

        // The CRLF ends the file data, and the boundary with a trailing "--" marks the last part,
        // giving \r\n--<uuid>--\r\n.
        outStream.write(LINE_END.getBytes());
        byte[] endData = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
        outStream.write(endData);
        outStream.flush();

        return httpURLConnection;
    }


    /**
     * 自定义表单数据，封装固定参数，上传文件的名称和类型
     */
    private String getFormData() {
        // With params name "file" and fileName "a.jpg", this yields
        // --<uuid>\r\nContent-Disposition: form-data;name="file";filename="a.jpg"\r\nContent-Type:
        // application/octet-stream; charset=UTF-8\r\n\r\n. The blank line ends the part headers so
        // the file bytes follow directly. When params is null, the disposition carries no name or
        // filename.
        StringBuffer sb = new StringBuffer();
        sb.append(PREFIX + BOUNDARY + LINE_END);
        sb.append("Content-Disposition: form-data;");
        if (params != null) {
            sb.append("name=\"" + params.get("name") + "\";");
            sb.append("filename=\"" + params.get("fileName") + "\"");
            Log.d(tag, "请求参数: name -> " + params.get("name"));
            Log.d(tag, "请求参数: filename -> " + params.get("fileName"));
        }
        sb.append(LINE_END)
                .append("Content-Type: application/octet-stream; charset=" + CHARSET + LINE_END)
                .append(LINE_END);
        return sb.toString();
    }

}
