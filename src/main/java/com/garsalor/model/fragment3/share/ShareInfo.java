/*
 * Immutable pair of two strings, both fixed in the constructor and read through getters. There are
 * no setters.
 */
package com.garsalor.model.fragment3.share;

public class ShareInfo {
    //背景图片链接
    private String bg;
    //二维码内容
    private String qrcode;

    public ShareInfo(String bg, String qrcode) {
        this.bg = bg;
        this.qrcode = qrcode;
    }

    public String getBg() {
        return bg;
    }

    public String getQrcode() {
        return qrcode;
    }
}
