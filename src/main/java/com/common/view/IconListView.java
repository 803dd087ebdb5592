/*
 * A ListView that measures itself tall enough to lay out every row, so its height follows its
 * content instead of the parent's limit.
 */
package com.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class IconListView extends ListView {
    private static final String TAG = "IconListView";

    public IconListView(Context context) {
        this(context, null);
    }

    public IconListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with the largest possible height so every item is shown
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two
        // bits carry the mode.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
