/*
 * Base for title bar adapters that keeps the Context and a LayoutInflater made from it, for
 * subclasses that build their views.
 */
package com.bravino.libbase.view.titlebar.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

public abstract class TitleBarAdapter implements ITitleBarAdapter {

    private Context context;

    private LayoutInflater layoutInflater;

    public TitleBarAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }


    protected LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    protected Context getContext() {
        return context;
    }

    /**
     * Casts the stored Context, so this throws ClassCastException unless the adapter was built
     * with an Activity.
     */
    protected Activity getActivity() {
        return (Activity) getContext();
    }
}
