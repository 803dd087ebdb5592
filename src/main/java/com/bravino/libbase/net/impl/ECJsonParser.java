/*
 * Adds lenient getters to the base JsonParser. When a key is missing they return an empty string,
 * 0 or false instead of failing. Callers can also move the parser onto a nested object or array
 * stored under a key.
 */
package com.bravino.libbase.net.impl;

import android.text.TextUtils;

import com.bravino.libbase.net.parser.JsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * json解析器具体实现
 * <p>
 * 用于实现项目自定义json解析
 */
public abstract class ECJsonParser extends JsonParser {

    private final static String TAG = ECJsonParser.class.getSimpleName();

    public ECJsonParser() {
        super();
    }

    public ECJsonParser(JSONObject jsonObject) {
        super(jsonObject);
    }

    public ECJsonParser(JSONArray jsonArray) {
        super(jsonArray);
    }

    @Override
    public String getString(String key) {
        // optString renders a JSON null as the text "null", so that case and a missing key both
        // come back as an empty string.
        if (has(key)) {
            String value = getJsonObject().optString(key, "");
            if ("null".equals(value)) {
                value = "";
            }
            return value;
        }
        return "";
    }

    @Override
    public int getInt(String key) {
        if (has(key)) {
            return getJsonObject().optInt(key, 0);
        }
        return 0;
    }

    @Override
    public Boolean getBoolean(String key) {
        if (has(key)) {
            return getJsonObject().optBoolean(key, false);
        }
        return false;
    }

    @Override
    public boolean has(String key) {
        return getJsonObject().has(key);
    }

    /**
     * This changes parser state. setJsonObject runs only when the key yields non-empty text, so a
     * missing or null key leaves the current object in place.
     */
    public void putJsonObject(String key) {
        String value = getString(key);
        if (!TextUtils.isEmpty(value)) {
            setJsonObject(value);
        }
    }

    /**
     * putJsonObject runs first, so the returned object reflects any replacement it made. When
     * nothing is stored under the key, the caller gets the current object back.
     */
    public JSONObject getJsonObject(String key) {
        putJsonObject(key);
        return getJsonObject();
    }

    public void putJsonArray(String key) {
        String value = getString(key);
        if (!TextUtils.isEmpty(value)) {
            setJsonArray(value);
        }
    }

    public JSONArray getJsonArray(String key) {
        putJsonArray(key);
        return getJsonArray();
    }

}
