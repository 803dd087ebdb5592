/*
 * A bottom navigation bar on the library's ECTableView that keeps one selected item. load lays all
 * adapter items in one row, then clicks the first cell so the first tab starts selected. A click
 * on a new position has the NavBarAdapter animate that view into its clicked look and restore the
 * previous view. The bar then stores the new view and notifies the listener. Clicking the selected
 * position again does nothing.
 */
package com.common.view.navbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.bravino.libbase.view.table.ECTableView;
import com.bravino.libbase.view.table.TableAdapter;
import com.bravino.libbase.view.table.TableView;

/**
 * 底部导航条
 */
public class NavBar extends ECTableView implements TableView.OnTableItemClickListener {
    private static final String TAG = "NavBar";

    /**
     * -1 means nothing is selected yet, which skips the restore step on the first click.
     */
    private int lastPosition = -1;
    private View lastView;
    private OnNavBarItemClickListener listener;

    public NavBar(Context context) {
        this(context, null);
    }

    public NavBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnTableItemClickListener(this);
    }

    @Override
    public void onItemClicked(TableAdapter adapter, View view, int position) {
        if (lastPosition != position) {
            ((NavBarAdapter) adapter).setClickedView(view, position);
            if (lastPosition != -1 && lastView != null)
                ((NavBarAdapter) adapter).setDefaultView(lastView, lastPosition);
            lastPosition = position;
            lastView = view;
            if (listener != null)
                listener.onItemClicked(view, position);
        }
    }

    @Override
    public void load() {
        setColumns(getAdapter().getCount());
        super.load();

        ((ViewGroup) getChildAt(0)).getChildAt(0).performClick();
    }

    public void setOnNavBarItemClickListener(OnNavBarItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnNavBarItemClickListener {
        public void onItemClicked(View view, int position);
    }

}
