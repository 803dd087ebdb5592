/*
 * A list view on the library's ECListView that supplies its footer rows. A loading hint row is
 * installed at construction, and allLoad swaps in a row saying everything has loaded. Both rows
 * come from createFooter, so they share width, centring, padding and grey text.
 */
package com.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.TextView;

import com.bravino.libbase.view.listview.ECListView;

/**
 * 利用footer收尾更操作
 */
public class MFListView extends ECListView {
    public MFListView(Context context) {
        this(context, null);
    }

    public MFListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MFListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFooter();
    }

    public void initFooter() {
        initFooter(createFooter("正在加载..."));
    }

    private TextView createFooter(String hint) {
        TextView footer = new TextView(getContext());
        // AbsListView.LayoutParams are used because the footer becomes a list row; full width lets
        // the centred text sit in the middle.
        footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 30, 0, 30);
        footer.setText(hint);
        footer.setTextColor(0xffbbbbbb);
        return footer;
    }

    public void allLoad() {
        allLoad(createFooter("已全部加载"));
    }

}
