/*
 * Lays out adapter items as a grid of horizontal rows, each cell an equal share of the row width.
 * load makes sure the column count is usable, then create clears the table and rebuilds every row
 * from the adapter, so the adapter must be set first. TableView supplies the rows, the per-cell
 * click wiring and the column count.
 */
package com.bravino.libbase.view.table;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ECTableView extends TableView {

    private static final String TAG = "ECTable";

    private boolean isFillWidth = true;    //是否填充宽度

    public ECTableView(Context context) {
        this(context, null);
    }

    public ECTableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ECTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isFillWidth() {
        return isFillWidth;
    }

    public void setFillWidth(boolean fillWidth) {
        isFillWidth = fillWidth;
    }

    /**
     * A column count of zero or less, including the default -1, becomes 1, because create advances
     * its row loop by getColumns().
     */
    public void load() {
        if (getColumns() <= 0) {
            setColumns(1);
        }
        create();
    }

    protected void create() {
        removeAllViews();
        for (int i = 0; i < getAdapter().getCount(); i += getColumns()) {
            final LinearLayout viewGroup = getRowLayout();
            for (int j = 0; j < getColumns(); j++) {
                int position = i + j;
                if (position < getAdapter().getCount()) {
                    viewGroup.addView(getView(position));
                }else if(isFillWidth()){
                    final TextView textView = new TextView(getContext());
                    textView.setLayoutParams(getLayoutParams(1.0f));
                    viewGroup.addView(textView);
                }
            }
            addView(viewGroup);
        }
    }

    protected View getView(final int position) {
        return getView(position, getLayoutParams(1.0f));
    }

    protected LayoutParams getLayoutParams(final float weight) {
        return new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight);
    }

}
