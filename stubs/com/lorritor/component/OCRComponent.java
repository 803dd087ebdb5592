package com.lorritor.component;

/**
 * Stand-in for the identity SDK's ID-card OCR step.
 */
public class OCRComponent extends AuthComponent {

    private boolean showConfirm;

    public void showConfirm(boolean showConfirm) {
        this.showConfirm = showConfirm;
    }
}
