/*
 * Base for ListView adapters that keeps the context it is given and a LayoutInflater made from it
 * once, so subclasses inflate rows without fetching an inflater each time.
 */
package com.bravino.libbase.view.listview.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

public abstract class MAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater layoutInflater;

    public MAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }


    protected LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    protected Context getContext() {
        return context;
    }
}
