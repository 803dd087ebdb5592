/*
 * Abstract dialog base that applies TransparentDialogTheme through the themed MDialog constructor,
 * so any transparency comes from that style, not from code.
 */
package com.bravino.libbase.view.dialog.base;

import android.content.Context;

import com.bravino.libbase.R;

public abstract class TransparentDialog extends MDialog {

    private static final String TAG = TransparentDialog.class.getSimpleName();

    public TransparentDialog(Context context) {
        this(context, R.style.TransparentDialogTheme);
    }

    public TransparentDialog(Context context, int theme) {
        super(context, theme);
    }
}
