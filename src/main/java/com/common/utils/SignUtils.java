/*
 * Builds an uppercase MD5 signature from piped values and a key. Each appended value is followed
 * by "|", so appending "a" and "b" gives "a|b|". The key is added straight after that string
 * before hashing.
 */
package com.common.utils;

import android.util.Log;

import com.bravino.libbase.utils.EncryptUtils;

public class SignUtils {
    private static final String TAG = "SignUtils";
    private static final String REQ_KEY = "YOUR_REQ_KEY";
    private static final String RES_KEY = "";

    /**
     * The builder is never cleared, so reusing an instance keeps adding to the same data.
     */
    private StringBuilder dataBuilder;

    public SignUtils() {
        dataBuilder = new StringBuilder();
    }

    public void append(String value) {
        dataBuilder.append(value + "|");
    }

    public String createSign(String data, String key) {
        Log.d(TAG, "createSign: " + data);
        return EncryptUtils.getMD5(data + key).toUpperCase();
    }

    /**
     * The request and response signatures hash the same data and differ only in the key.
     */
    public String getReqSign() {
        return createSign(dataBuilder.toString(), REQ_KEY);
    }

    public String getResSign() {
        return createSign(dataBuilder.toString(), RES_KEY);
    }
}
