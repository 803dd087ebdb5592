/*
 * Downloads one URL to a local file on a background thread and reports start, percentage progress,
 * completion or failure through a Handler. That Handler calls the DownloadCallBack on its own
 * thread, never on the worker thread. getInstance returns a new helper each time, so each download
 * gets its own callback and Handler.
 */
package com.garsalor.model.main.version;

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

public class FileDownloadHelper {
    private static final int START = 0X01;
    private static final int DOWNLOADING = 0X02;
    private static final int COMPLETED = 0X03;
    private static final int FAILED = 0X04;

    private static final String TAG = FileDownloadHelper.class.getSimpleName();

    /**
     * Set by download and read by uiHandler; a second download on the same helper would replace it
     * for both.
     */
    private DownloadCallBack downloadCallBack;

    private FileDownloadHelper() {

    }

    public static FileDownloadHelper getInstance() {
        return new FileDownloadHelper();
    }

    public void download(final String downloadUrl, final String filePath, final String fileName, DownloadCallBack downloadCallBack) {
        this.downloadCallBack = downloadCallBack;
        new Thread() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                FileOutputStream fos = null;
                FileInputStream fis = null;
                try {
                    // START is sent before connecting, so onStart runs even if the connection then
                    // fails.
                    uiHandler.sendEmptyMessage(START);
                    Log.i(TAG, "download: filePath == " + filePath);
                    Log.i(TAG, "download: fileName == " + fileName);
                    URL url = new URL(downloadUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    Log.i(TAG, "download: getResponseCode == " + conn.getResponseCode());
                    // Any status other than 200 ends in FAILED.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        //服务器文件总大小
                        long fileSize = conn.getContentLength();
                        // getContentLength gives -1 when the server sends no length. That passes
                        // this check, but progress is then always 0, the same as the start value,
                        // so no progress message is ever sent.
                        if (fileSize != 0) {
                            InputStream inputStream = conn.getInputStream();
                            if (inputStream == null) {//没有下载流
                                uiHandler.sendEmptyMessage(FAILED);
                                return;
                            }
                            //创建文件
                            File file = new File(filePath);
                            // mkdirs also creates missing parent folders; if the folder still
                            // cannot be made, opening the file below throws and the catch reports
                            // FAILED.
                            if (!file.exists()) {
                                Log.e(TAG, "文件路径不存在，开始创建...");
                                file.mkdirs();
                            }
                            //创建写入流
                            File downloadFile = new File(filePath + fileName);
                            // The path joins filePath and fileName directly, and any existing file
                            // at that path is overwritten.
                            fos = new FileOutputStream(downloadFile);
                            // A read stream on the same file is opened so that available() can
                            // report how many bytes have been written so far.
                            fis = new FileInputStream(downloadFile);

                            byte[] buffer = new byte[1024];
                            int len, lastProgress = 0;
                            while ((len = inputStream.read(buffer)) != -1) {
                                fos.write(buffer, 0, len);
                                final long downloadSize = fis.available();//读取本地文件总大小
                                // The percentage is truncated: 500,000 of 2,000,000 bytes gives
                                // 25, and 1,999,999 gives 99.
                                int progressCurrent = fileSize > 0 ? (int) (downloadSize * 1.0 / fileSize * 1.0 * 100.0) : 0;
                                // 只在进度百分比变化时通知
                                if (progressCurrent != lastProgress) {
                                    // A message is posted only when the whole-number percentage
                                    // changes, so at most about a hundred are sent; because
                                    // lastProgress starts at 0, a 0% update is never sent.
                                    Message message = new Message();
                                    message.what = DOWNLOADING;
                                    Bundle bundle = new Bundle();
                                    bundle.putLong("fileSize", fileSize);
                                    bundle.putLong("downloadSize", downloadSize);
                                    bundle.putInt("progressCurrent", progressCurrent);
                                    message.setData(bundle);
                                    uiHandler.sendMessage(message);
                                    lastProgress = progressCurrent;
                                }
                            }
                            fis.close();

                            fos.flush();//清空缓冲区
                            // COMPLETED is sent only after the loop reaches the end of the stream
                            // and the output has been flushed.
                            uiHandler.sendEmptyMessage(COMPLETED);
                        } else {//文件为空
                            uiHandler.sendEmptyMessage(FAILED);
                        }
                    } else {
                        uiHandler.sendEmptyMessage(FAILED);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, from a malformed URL to a write error, becomes a FAILED
                    // message.
                    uiHandler.sendEmptyMessage(FAILED);
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (Exception e) {

                        }
                    }
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (Exception e) {

                        }
                    }
                    if (conn != null) {
                        try {
                            conn.disconnect();
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }.start();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the helper, so that
     * thread must have one, and all callbacks run there.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START:
                    downloadCallBack.onStart();
                    break;
                case DOWNLOADING:
                    Bundle bundle = msg.getData();
                    // Only the values the worker put in the bundle are read; a message with no
                    // data is dropped.
                    if (bundle != null) {
                        long fileSize = bundle.getLong("fileSize");
                        long downloadSize = bundle.getLong("downloadSize");
                        int progressCurrent = bundle.getInt("progressCurrent");
                        downloadCallBack.downloading(fileSize, downloadSize, progressCurrent);
                    }
                    break;
                case COMPLETED:
                    downloadCallBack.onCompleted();
                    break;
                case FAILED:
                    downloadCallBack.onFailed();
                    break;
                default:
                    break;
            }
        }
    };

    public interface DownloadCallBack {
        void onStart();

        void onCompleted();

        void onFailed();

        void downloading(long fileSize, long downloadSize, int progressCurrent);
    }

}
