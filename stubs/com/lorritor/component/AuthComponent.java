package com.lorritor.component;

/**
 * Stand-in for the identity SDK's step of a session (OCR, liveness, compare): where the
 * service posts its result.
 */
public abstract class AuthComponent {

    private String notifyUrl;

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }
}
