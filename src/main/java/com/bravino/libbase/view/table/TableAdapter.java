/*
 * Base for ITableAdapter implementations that keeps the given context and a LayoutInflater created
 * from it once, both offered to subclasses through protected getters.
 */
package com.bravino.libbase.view.table;

import android.content.Context;
import android.view.LayoutInflater;

public abstract class TableAdapter implements ITableAdapter {

    private Context context;

    private LayoutInflater layoutInflater;

    public TableAdapter(Context context) {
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
