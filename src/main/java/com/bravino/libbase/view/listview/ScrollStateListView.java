/*
 * Tracks the list's scroll position and tells an OnScrollStateChangedListener when the scroll
 * state changes while the first or last row is on screen. onScroll caches the visible window, and
 * onScrollStateChanged reads that cache plus the top offset of the first child. The three-argument
 * constructor registers the list as its own OnScrollListener. The state listener must be set
 * before the first state change.
 */
package com.bravino.libbase.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.bravino.libbase.view.listview.base.MListView;

public abstract class ScrollStateListView extends MListView implements AbsListView.OnScrollListener {

    /**
     * 第一个可触发子控件坐标值
     */
    private int topViewCoordinate;
    /**
     * 第一个可触发的view的位置
     */
    private int firstVisibleItem;
    /**
     * 列表最后显示的view位置
     */
    private int lastVisibleItem;
    /**
     * item总条数
     */
    private int totalItemCount;

    private OnScrollStateChangedListener listener;

    public ScrollStateListView(Context context) {
        super(context);
    }

    public ScrollStateListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollStateListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnScrollListener(this);
    }

    public int getTopViewCoordinate() {
        return topViewCoordinate;
    }

    public void setTopViewCoordinate(int topViewCoordinate) {
        this.topViewCoordinate = topViewCoordinate;
    }

    public int getFirstVisibleItem() {
        return firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // With no children, nothing is recorded or reported.
        if (getChildCount() <= 0) {
            return;
        }
        // The first child is the first visible row; its top is negative while that row is partly
        // scrolled off.
        int topViewCoordinate = getChildAt(0) != null ? getChildAt(0).getTop() : 0;
        setTopViewCoordinate(topViewCoordinate);
        // 第一个条目可见
        if (getFirstVisibleItem() == 0) {
            listener.onScrollTop(scrollState);
        }
        // 最后一个条目可见，加载更多
        if ((lastVisibleItem == totalItemCount)) {
            // lastVisibleItem is an exclusive end, so with first=5, visible=5 and total=10 it
            // equals 10 and the bottom callback runs. When every row fits, both callbacks can
            // fire.
            listener.onScrollBottom(scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    public void setOnScrollStateChangedListener(OnScrollStateChangedListener listener) {
        this.listener = listener;
    }

    public interface OnScrollStateChangedListener {
        void onScrollBottom(int scrollState);

        void onScrollTop(int scrollState);
    }
}
