package com.bravino.libbase.net.impl.file;

/**
 * 文件上传请求回调
 *
 * 用于文件上传主请求回调结果，有fail执行fail方法，反之执行success方法。
 */
public interface FileUploadCallback {

    /**
     * 文件上传成功
     * @param obj 返回参数
     */
    void onCompleted(Object obj);

    /**
     * 文件上传失败
     * @param e 返回错误信息
     */
    void onException(Exception e);
}
