/*
 * Builds a NoticeInfo list from a JSON array and attaches it to the result params. Each element
 * supplies headline, content, msg_type and mt_time before toEntity converts it.
 */
package com.garsalor.net.parser;

import com.garsalor.model.fragment1.notice.NoticeInfo;
import com.garsalor.net.MFJsonParser;
import com.garsalor.net.params.ResParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class NoticeParser extends MFJsonParser {
    @Override
    public ResParams format() throws Exception {
        JSONArray data = getJsonArrayData();
        List<NoticeInfo> list = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            // The element is set as the current object first, so the puts and toEntity below apply
            // to it.
            setJsonObject(data.getJSONObject(i));
            putParams("headline");
            putParams("content");
            putParams("msg_type");
            putParams("mt_time");
            list.add((NoticeInfo) getParams().toEntity(NoticeInfo.class));
        }
        getParams().putObject(list);
        return getParams();
    }
}
