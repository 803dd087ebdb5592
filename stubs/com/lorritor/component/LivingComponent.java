package com.lorritor.component;

/**
 * Stand-in for the identity SDK's liveness step.
 */
public class LivingComponent extends AuthComponent {

    private boolean livenessVoice;

    public void isOpenLivenessVoice(boolean livenessVoice) {
        this.livenessVoice = livenessVoice;
    }
}
