package com.lorritor.api;

import android.content.Context;

import com.lorritor.component.AuthComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the identity SDK's session builder. The identity service is not rebuilt here:
 * start answers its listener with RESULT_UNAVAILABLE and a message saying so, never a pass.
 */
public class AuthBuilder {

    public static final int RESULT_UNAVAILABLE = -1;

    private final String partnerOrderId;
    private final String pubKey;
    private final String signTime;
    private final String sign;
    private final OnResultCallListener listener;
    private final List<AuthComponent> components = new ArrayList<>();

    public AuthBuilder(String partnerOrderId, String pubKey, String signTime, String sign, OnResultCallListener listener) {
        this.partnerOrderId = partnerOrderId;
        this.pubKey = pubKey;
        this.signTime = signTime;
        this.sign = sign;
        this.listener = listener;
    }

    public AuthBuilder addFollow(AuthComponent component) {
        components.add(component);
        return this;
    }

    public void start(Context context) {
        if (listener != null) {
            listener.onResultCall(RESULT_UNAVAILABLE, "身份认证服务在此环境不可用", null);
        }
    }
}
