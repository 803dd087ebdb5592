/*
 * A button that picks one of two looks from the mfStyle XML attribute. initAttrs reads the
 * attribute into style and init then applies it, so initAttrs has to run first. A value of 1 sets
 * the main background, and 2 sets the second background with primary-coloured text. Any other
 * value leaves the base button's look.
 */
package com.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.bravino.libbase.view.button.MButton;
import com.garsalor.R;

public class MFButton extends MButton {
    private final int STYLE_DEFAULT = 0x01;
    private int style = STYLE_DEFAULT;

    public MFButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs, defStyleAttr);
        init();
    }

    public MFButton(Context context) {
        this(context, null);
    }

    public MFButton(Context context, AttributeSet attrs) {
        // Passes the theme's buttonStyle attribute as the default style; the one-argument
        // constructor reaches this with null attrs.
        this(context, attrs, R.attr.buttonStyle);
    }

    private void init() {
        switch (style) {
            case STYLE_DEFAULT:
                setMainStyle();
                break;
            case 0x02:
                setSecondStyle();
                break;
        }
    }

    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MFButton, defStyleAttr, 0);
        // A missing attribute falls back to the main style.
        style = ta.getInt(R.styleable.MFButton_mfStyle, STYLE_DEFAULT);
        ta.recycle();
    }

    public void setMainStyle() {
        setBackgroundResource(R.drawable.selector_btn);
    }

    public void setSecondStyle() {
        setTextColor(getResources().getColor(R.color.colorPrimary));
        setBackgroundResource(R.drawable.selector_btn_second);
    }
}
