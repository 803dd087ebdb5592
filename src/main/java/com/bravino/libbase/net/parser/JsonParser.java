/*
 * Abstract IParser base that keeps a JSONObject and a JSONArray for subclasses to read; the
 * parsing methods themselves are left to subclasses.
 */
package com.bravino.libbase.net.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonParser extends Parser {
    private JSONObject jsonObject;
    private JSONArray jsonArray;

    /**
     * Only this constructor sets both fields; each of the other two leaves the field it doesn't
     * set null.
     */
    public JsonParser() {
        jsonObject = new JSONObject();
        jsonArray = new JSONArray();
    }

    public JsonParser(JSONObject _jsonObject) {
        setJsonObject(_jsonObject);
    }

    public JsonParser(JSONArray _jsonArray) {
        setJsonArray(_jsonArray);
    }

    public void setJsonObject(JSONObject _jsonObject) {
        jsonObject = _jsonObject;
    }

    public void setJsonObject(String _json) {
        // On malformed text the stack trace is printed and the previous object stays; for example
        // "[1]" throws JSONException and leaves jsonObject unchanged.
        try {
            jsonObject = new JSONObject(_json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonArray(JSONArray _jsonArray) {
        jsonArray = _jsonArray;
    }

    public void setJsonArray(String _json) {
        // Works like setJsonObject(String): bad input keeps the old array.
        try {
            jsonArray = new JSONArray(_json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public JSONArray getJsonArray() {
        return jsonArray;
    }
}
