/*
 * Adds a load-more footer and a refresh trigger on top of ScrollStateListView's top and bottom
 * callbacks. initFooter installs a hidden footer. When scrolling stops with the last row visible
 * and the first visible row partly scrolled off, onLoading shows the footer and the OnLoadListener
 * is called. The caller must then call onLoaded to hide it and restore the position. allLoad swaps
 * in an end footer. The footer methods use footerView unchecked, so initFooter must come first.
 */
package com.bravino.libbase.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public abstract class ECListView extends ScrollStateListView implements ScrollStateListView.OnScrollStateChangedListener {
    private static final String TAG = "ECListView";

    /**
     * 脚布局
     */
    private View footerView;

    private OnLoadListener loadListener;

    private OnRefreshListener refreshListener;

    /**
     * 是否加载中
     */
    private boolean isLoading = false;


    public ECListView(Context context) {
        this(context, null);
    }

    public ECListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ECListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnScrollStateChangedListener(this);
    }

    /**
     * 初始化footer部分
     *
     * @param footView 脚布局
     */
    public void initFooter(View footView) {
        setTopViewCoordinate(0);
        // Removing first keeps a single footer when initFooter is called again.
        removeFooter();
        setFooterView(footView);
        getFooterView().setVisibility(View.GONE);
        addFooter();
    }

    public View getFooterView() {
        return footerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    /**
     * 添加footView
     */
    public void addFooter() {
        // Adds only when the list has no footer, so repeated calls do not stack footers.
        if (getFooterViewsCount() == 0) {
            addFooterView(getFooterView());
        }
    }

    /**
     * 移除footView
     */
    public void removeFooter() {
        if (getFooterViewsCount() > 0) {
            removeFooterView(getFooterView());
        }
    }

    /**
     * 加载时调用
     */
    public void onLoading() {
        isLoading = true;
        getFooterView().setVisibility(View.VISIBLE);
    }

    /**
     * 加载完毕时调用
     */
    public void onLoaded() {
        isLoading = false;
        getFooterView().setVisibility(View.GONE);
        // Puts the saved first row back at its recorded top offset, so hiding the footer does not
        // shift the list.
        setSelectionFromTop(getFirstVisibleItem(), getTopViewCoordinate());
    }

    /**
     * 当全部项目加载完毕后，需要添加自定义全部加载完毕footview
     *
     * @param footView 自定义加载所有footView
     */
    public void allLoad(View footView) {
        removeFooter();
        setFooterView(footView);
        addFooter();
    }

    /**
     * 列表返回顶部
     */
    public void backTop() {
        setTopViewCoordinate(0);
        setSelection(0);
    }

    @Override
    public void onScrollBottom(int scrollState) {
        Log.d(TAG, "onScrollBottom: ");
        // A negative top, e.g. -12, means the first visible row is partly scrolled off. A list
        // that fits without scrolling keeps top 0 and never loads. isLoading blocks repeats until
        // onLoaded.
        if (scrollState == SCROLL_STATE_IDLE && getTopViewCoordinate() < 0 && !isLoading) {
            if (loadListener != null) {
                onLoading();
                loadListener.onLoading();
            }
        }
    }

    @Override
    public void onScrollTop(int scrollState) {
        Log.d(TAG, "onScrollTop: ");
        // Fires each time a touch scroll starts while row 0 is visible; no loading flag guards it.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            Log.d(TAG, "onScrollTop: scrollState = " + scrollState);
            if (refreshListener != null) {
                refreshListener.onRefreshing();
            }
        }
    }

    /**
     * 加载监听
     */
    public interface OnLoadListener {
        void onLoading();
    }

    /**
     * 刷新监听
     */
    public interface OnRefreshListener {
        void onRefreshing();
    }


    public void setOnLoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
    }


    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
