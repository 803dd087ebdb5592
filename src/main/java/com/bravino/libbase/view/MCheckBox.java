/*
 * Checkbox whose box shows one drawable when checked and another otherwise, built from two
 * drawable resource IDs. The setters only store the IDs. load turns them into a StateListDrawable
 * and sets it as the button, so ID changes show only after the next load.
 */
package com.bravino.libbase.view;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

/**
 * CheckBox whose box is one drawable when checked and another when not.
 * Set both resources, then call {@link #load()}.
 */
public class MCheckBox extends AppCompatCheckBox {

    private int checkResource;
    private int uncheckResource;

    public MCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCheckResource(@DrawableRes int checkResource) {
        this.checkResource = checkResource;
    }

    public void setUncheckResource(@DrawableRes int uncheckResource) {
        this.uncheckResource = uncheckResource;
    }

    /**
     * 按两个资源生成状态图，选中状态改变时自动切换
     */
    public void load() {
        StateListDrawable drawable = new StateListDrawable();
        // The checked state goes first because StateListDrawable uses the first entry that
        // matches. The empty state set matches every state, so if added first it would always win.
        drawable.addState(new int[]{android.R.attr.state_checked}, ContextCompat.getDrawable(getContext(), checkResource));
        drawable.addState(new int[]{}, ContextCompat.getDrawable(getContext(), uncheckResource));
        setButtonDrawable(drawable);
    }
}
