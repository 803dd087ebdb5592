/*
 * A table view whose load first sets the column count to the adapter's item count, so all items
 * share one row, then runs the base load; an adapter must be set before load is called.
 */
package com.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bravino.libbase.view.table.ECTableView;

public class MFTableView extends ECTableView {
    public MFTableView(Context context) {
        super(context);
    }

    public MFTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MFTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void load() {
        setColumns(getAdapter().getCount());
        super.load();
    }
}
