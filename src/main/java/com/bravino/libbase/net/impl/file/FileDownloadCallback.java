package com.bravino.libbase.net.impl.file;

/**
 * 文件下载进度回调
 *
 * 用于文件下载时回调下载进度。
 */
public interface FileDownloadCallback {

    /**
     * 文件下载开始
     */
    void onStart();

    /**
     * 文件下载中
     * @param totalSize 文件大小
     * @param downloadSize 当前下载大小
     * @param progress 当前下载进度
     */
    void loading(long totalSize, long downloadSize, int progress);

    /**
     * 文件下载完成
     */
    void onCompleted();

    /**
     * 文件下载失败
     */
    void onFailed();
}
