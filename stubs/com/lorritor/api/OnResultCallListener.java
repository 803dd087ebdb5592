package com.lorritor.api;

import org.json.JSONObject;

/**
 * Stand-in for the identity SDK's result listener.
 */
public interface OnResultCallListener {

    void onResultCall(int resultCode, String resultMsg, JSONObject obj);
}
