/*
 * Request parameters that can carry a signature over selected values, stored under "check".
 * putVerify adds a value to the signature as well as storing it, and sign() stores the result, so
 * sign() must come after every putVerify call.
 */
package com.garsalor.net.params;

import android.text.TextUtils;

import com.common.utils.SignUtils;

public class ReqParams extends MFParams {

    private static final String TAG = "ReqParams";
    private SignUtils signUtils = new SignUtils();

    public ReqParams putVerify(String key, String value) {
        put(key, value);
        // Null or empty values are still stored but left out of the signature.
        if (!TextUtils.isEmpty(value)) signUtils.append(value);
        return this;
    }

    public ReqParams sign() {
        put("check", signUtils.getReqSign());
        return this;
    }

}
