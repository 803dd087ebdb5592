/*
 * A checkbox shown as an eye: the open image when checked and the closed image otherwise, with
 * isOpen reporting the checked state; the constructor sets both images before calling the base
 * load.
 */
package com.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bravino.libbase.view.MCheckBox;
import com.garsalor.R;

public class EyeView extends MCheckBox {
    public EyeView(Context context) {
        this(context, null);
    }

    public EyeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EyeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEyeResource(R.drawable.prepaid_eye_open, R.drawable.prepaid_eye_close);
        load();
    }

    public void setEyeResource(int openId, int closeId) {
        setCheckResource(openId);
        setUncheckResource(closeId);
    }

    public boolean isOpen() {
        return isChecked();
    }
}
