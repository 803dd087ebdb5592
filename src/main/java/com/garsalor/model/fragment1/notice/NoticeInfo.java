/*
 * Serializable notice with a headline, content, message type and time. It has no setters, and only
 * headline, content and mt_time have getters.
 */
package com.garsalor.model.fragment1.notice;

import java.io.Serializable;

public class NoticeInfo implements Serializable {
    private String headline;
    private String content;
    private String msg_type;
    private String mt_time;

    public String getHeadline() {
        return headline;
    }

    public String getContent() {
        return content;
    }

    public String getMt_time() {
        return mt_time;
    }
}
