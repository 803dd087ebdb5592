/*
 * Title bar container whose content comes from a TitleBarAdapter: load asks the adapter for a
 * view, stretches it to full width and adds it as the first child.
 */
package com.bravino.libbase.view.titlebar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bravino.libbase.view.titlebar.adapter.TitleBarAdapter;

public class MTitleBar extends LinearLayout {

    private static final String TAG = "MTitleBar";


    public MTitleBar(Context context) {
        this(context, null);
    }

    public MTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public void load(TitleBarAdapter adapter) {
        final View view = adapter.getView(this);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Index 0 puts the view before any children already in the bar. Each load call adds
        // another view at the front rather than replacing the previous one.
        addView(view, 0);

    }

    private int getBackgroundColor(View view) {
        Drawable drawable = view.getBackground();
        if (drawable == null) {
            throw new NullPointerException();
        }
        return getColor((ColorDrawable) drawable);
    }

    private int getColor(ColorDrawable colorDrawable) {
        return colorDrawable.getColor();
    }

}
