/*
 * Vertical LinearLayout that holds a table's rows and the state used to build them: the adapter,
 * the column count and an item click listener. Subclasses such as ECTableView call getRowLayout
 * for each row and getView for each cell. getView attaches a click handler that forwards the click
 * to the listener.
 */
package com.bravino.libbase.view.table;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class TableView extends LinearLayout {

    /**
     * -1 marks the column count as unset; ECTableView.load turns any value of zero or less into 1.
     */
    private final int DEFAULT_COLUMNS = -1;

    private static final String TAG = "TableView";

    private TableAdapter adapter;

    private int columns = DEFAULT_COLUMNS;

    private OnTableItemClickListener listener;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setAdapter(final TableAdapter adapter) {
        this.adapter = adapter;
    }

    public TableAdapter getAdapter() {
        return adapter;
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    protected View getView(final int position, final ViewGroup.LayoutParams layoutParams) {
        final View view = getAdapter().getView(position);
        view.setLayoutParams(layoutParams);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after the table is
                // built still gets clicks; with none set, the click is ignored.
                if (listener != null) {
                    listener.onItemClicked(getAdapter(), v, position);
                }
            }
        });
        return view;
    }

    /**
     * Each row spans the full width and is as tall as its tallest cell.
     */
    protected LinearLayout getRowLayout() {
        final LinearLayout viewGroup = new LinearLayout(getContext());
        viewGroup.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        viewGroup.setOrientation(LinearLayout.HORIZONTAL);
        return viewGroup;
    }

    public void setOnTableItemClickListener(OnTableItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnTableItemClickListener {
        void onItemClicked(TableAdapter adapter, View v, int position);
    }
}
