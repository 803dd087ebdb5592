/*
 * Makes the list exactly as wide as its widest row plus horizontal padding, and lets it grow tall
 * enough for all rows. On each onMeasure every row is fetched through the adapter and measured, so
 * the cost grows with item count.
 */
package com.bravino.libbase.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bravino.libbase.view.listview.base.MListView;

/**
 * 可以根据自身子控件的宽度自动调整宽度的ListView
 *
 */
public class AutoWidthListView extends MListView {

    public AutoWidthListView(Context context) {
        super(context);
    }

    public AutoWidthListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoWidthListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an adapter both specs stay 0, which is UNSPECIFIED with size 0.
        int widthSpec = 0;
        int heightSpec = 0;
        if (getAdapter() != null) {
            // 宽度取最宽子项加内边距，高度放开以显示全部条目
            widthSpec = MeasureSpec.makeMeasureSpec(getMaxWidthOfChildren() + getPaddingLeft() + getPaddingRight(),
                    MeasureSpec.EXACTLY);
            // (1 << 29) - 1 equals Integer.MAX_VALUE >> 2, the largest size that fits the
            // MeasureSpec size bits. With AT_MOST, ListView measures the height of all its rows.
            heightSpec = MeasureSpec.makeMeasureSpec((1 << 29) - 1,
                    MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    private int getMaxWidthOfChildren() {
        int maxWidth = 0;
        View view = null;
        int lastType = -1;
        int count = getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            // Reuses the previous row as convertView when it has the same view type.
            int type = getAdapter().getItemViewType(i);
            view = getAdapter().getView(i, type == lastType ? view : null, this);
            lastType = type;
            // Spec 0 on both axes is UNSPECIFIED, which gives each row its natural width.
            view.measure(0, 0);
            if (view.getMeasuredWidth() > maxWidth){
                maxWidth = view.getMeasuredWidth();
            }
        }
        return maxWidth;
    }
}
