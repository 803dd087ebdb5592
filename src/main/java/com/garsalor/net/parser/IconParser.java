/*
 * Builds a list of IconInfo objects from a JSON array, sorts it, and attaches it to the result
 * params. Each element's fields are put into the shared params, and toEntity then turns them into
 * one IconInfo.
 */
package com.garsalor.net.parser;

import com.garsalor.model.main.icon.IconInfo;
import com.garsalor.net.MFJsonParser;
import com.garsalor.net.params.ResParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

public class IconParser extends MFJsonParser {
    @Override
    public ResParams format() throws Exception {
        JSONArray data = getJsonArrayData();
        List<IconInfo> list = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            // This element becomes the current object before its fields are put, so toEntity
            // converts this element.
            setJsonObject(data.getJSONObject(i));
            putParams("iconNme");
            putParams("r_url");
            putParams("signNme");
            putParams("s_id");
            putParams("use_state");
            putParams("p_url");
            putParams("type");
            putParams("sq");
            list.add((IconInfo) getParams().toEntity(IconInfo.class));
        }
        // Sorting uses IconInfo's natural ordering, so IconInfo must implement Comparable or this
        // call fails to compile.
        Collections.sort(list);
        getParams().putObject(list);
        return getParams();
    }
}
