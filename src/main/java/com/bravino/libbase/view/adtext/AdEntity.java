/*
 * One notice with a prefix, content and link, fixed at construction and only read afterwards.
 * ADTextViewHelper shows the prefix followed by the content.
 */
package com.bravino.libbase.view.adtext;

/**
 * 一条公告：前缀、内容与链接
 */
public class AdEntity {

    private String prefix;
    private String content;
    private String url;

    public AdEntity(String prefix, String content, String url) {
        this.prefix = prefix;
        this.content = content;
        this.url = url;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
