/*
 * An edit text that adds nothing to the library's MEditText; its constructors chain down to the
 * three-argument one with no attributes and a zero default style.
 */
package com.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bravino.libbase.view.MEditText;

public class MFEditText extends MEditText {
    public MFEditText(Context context) {
        this(context, null);
    }

    public MFEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MFEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
