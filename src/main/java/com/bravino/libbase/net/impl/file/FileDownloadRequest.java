/*
 * Downloads one URL to a local file on a background thread and reports progress to a
 * FileDownloadCallback through a Handler. download stores the callback and starts a worker thread.
 * The worker posts START, then zero or more LOADING messages carrying sizes in a Bundle, and
 * finally COMPLETED or FAILED. uiHandler unpacks each message and calls the matching callback
 * method on its own thread. Each getInstance call builds a new object, so separate downloads do
 * not share the callback field; getFileSize is a standalone helper that formats a byte count.
 */
package com.bravino.libbase.net.impl.file;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

/**
 * 文件下载实现类
 *
 * 用于实现文件下载，主要通过Thread进行下载数据和InputStream获取数据，
 * 最后利用FileOutputStream进行本地文件输出操作，同时支持自定成功和失败回调方法，
 * 注意：调用前需声明读取权限和写入权限。
 * 
 * 外部调用方法：download，文件单个下载调用。
 */
public class FileDownloadRequest {

    private static final String TAG = FileDownloadRequest.class.getSimpleName();
    private static final int START = 0x111;
    private static final int LOADING = 0x222;
    private static final int COMPLETED = 0x333;
    private static final int FAILED = 0x444;
    private FileDownloadCallback fileDownloadCallback;

    private FileDownloadRequest() {
    }

    /**
     * Call this on a thread that has a Looper, such as the main thread. uiHandler is built with
     * the no-argument Handler constructor, which binds to the creating thread's Looper and throws
     * when that thread has none.
     */
    public static FileDownloadRequest getInstance() {
        return new FileDownloadRequest();
    }

    public void download(final String downloadUrl,
                         final String filePath,
                         final String fileName,
                         FileDownloadCallback fileDownloadCallback) {
        // The callback is kept in a field rather than captured by the thread, because uiHandler,
        // not the thread, invokes it.
        this.fileDownloadCallback = fileDownloadCallback;
        new Thread() {
            public void run() {
                URL url = null;
                InputStream inputStream = null;
                HttpURLConnection httpURLConnection = null;
                FileOutputStream fileOutputStream = null;
                FileInputStream fileInputStream = null;
                try {
                    // START is posted before any network work, so onStart fires even when the URL
                    // or the connection fails right afterwards.
                    uiHandler.sendEmptyMessage(START);
                    Log.i(TAG, "download: filePath == " + filePath);
                    Log.i(TAG, "download: fileName == " + fileName);
                    
                    url = new URL(downloadUrl);
                    httpURLConnection = (HttpURLConnection) url.openConnection();
                    httpURLConnection.connect();
                    
                    Log.i(TAG, "download: getResponseCode == " + httpURLConnection.getResponseCode());
                    if (httpURLConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        uiHandler.sendEmptyMessage(FAILED);
                        return;
                    }
                    
                    // A missing length (-1) or a zero length ends in FAILED, because progress
                    // needs a known total.
                    long fileSize = httpURLConnection.getContentLength();
                    if (fileSize <= 0l) {
                        uiHandler.sendEmptyMessage(FAILED);
                        return;
                    }
                    
                    inputStream = httpURLConnection.getInputStream();
                    if (inputStream == null) {
                        uiHandler.sendEmptyMessage(FAILED);
                        return;
                    }
                    
                    File pathFile = new File(filePath);
                    if (!pathFile.exists()) {
                        Log.e(TAG, "文件路径不存在，开始创建...");
                        pathFile.mkdirs();
                    }

                    // The path is built by plain string joining, so filePath must end with a
                    // separator for the file to land inside that directory. FileOutputStream
                    // truncates any existing file with the same name.
                    File file = new File(filePath + fileName);
                    fileOutputStream = new FileOutputStream(file);
                    fileInputStream = new FileInputStream(file);
                    
                    byte[] buffer = new byte[1024];
                    int len;
                    long downloadSize = 0;
                    int cur = 0;
                    
                    while ((len = inputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, len);
                        // A read stream on the same file reports how many bytes it can read. That
                        // number serves as the count written so far, instead of summing len.
                        downloadSize = fileInputStream.available();
                        // Progress is in whole percent, and a LOADING message goes out only when
                        // the value changes. For example, with fileSize 10240, the first 1024-byte
                        // chunk gives 10 and sends one message; small steps through a large file
                        // that stay within the same percent are skipped.
                        int progressCurrent = (int) ((downloadSize * 1.0 / fileSize * 1.0) * 100);
                        if (progressCurrent == cur) {
                            continue;
                        }
                        cur = progressCurrent;
                        Message message = new Message();
                        message.what = LOADING;
                        Bundle bundle = new Bundle();
                        bundle.putLong("fileSize", fileSize);
                        bundle.putLong("downloadSize", downloadSize);
                        bundle.putInt("progressCurrent", progressCurrent);
                        message.setData(bundle);
                        uiHandler.sendMessage(message);
                    }
                    fileInputStream.close();
                    fileOutputStream.flush();
                    uiHandler.sendEmptyMessage(COMPLETED);
                } catch (Exception e) {
                    e.printStackTrace();
                    uiHandler.sendEmptyMessage(FAILED);
                } finally {
                    // Errors while closing are ignored, so cleanup cannot add a second message
                    // after COMPLETED or FAILED.
                    try {
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                        if (httpURLConnection != null) {
                            httpURLConnection.disconnect();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }.start();
    }

    /**
     * UI线程交互handler，进行消息回调，在Message中获取相关数据并进行回调
     */
    private Handler uiHandler = new Handler() {

        // This runs on the Handler's thread. fileDownloadCallback must be non-null, because every
        // case calls it without a check.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START:
                    fileDownloadCallback.onStart();
                    break;
                case LOADING:
                    Bundle data = msg.getData();
                    fileDownloadCallback.loading(data.getLong("fileSize"),
                            data.getLong("downloadSize"),
                            data.getInt("progressCurrent"));
                    break;
                case COMPLETED:
                    fileDownloadCallback.onCompleted();
                    break;
                case FAILED:
                    fileDownloadCallback.onFailed();
                    break;
            }
        }
    };

    /**
     * 根据传入的文件大小来自动获取所需要的大小(KB、M)
     * @param size 文件大小
     * @return java.lang.String
     */
    public String getFileSize(long size) {
        // The unit is chosen by the MB value. 1536 bytes is about 0.0015 MB, below 1, so the
        // result is 1.5KB; 3145728 bytes gives 3M. The pattern keeps at most two decimals.
        DecimalFormat decimalFormat = new DecimalFormat("###.##");
        float sizeInMB = size / (float) 1024 / 1024;
        if (sizeInMB < 1.0) {
            float sizeInKB = size / (float) 1024;
            return decimalFormat.format(sizeInKB) + "KB";
        } else {
            return decimalFormat.format(sizeInMB) + "M";
        }
    }

}
