/*
 * ViewGroup that places children left to right and wraps to a new row when the next child's width
 * plus horizontal margins would pass the available width. onMeasure sums the row heights and takes
 * the widest row to size the layout, and onLayout repeats the same row split on getWidth to place
 * each child at its margins. Children must carry MarginLayoutParams, which generateLayoutParams
 * supplies for XML. setAdapter appends adapter views with fixed dp margins and wires clicks to the
 * item listener with their positions.
 */
package com.bravino.libbase.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    //所有子View的集合（一行一行的）
    private List<List<View>> mAllChildViews = new ArrayList<>();

    //存放所有的行高度
    private List<Integer> mLineHeight = new ArrayList<Integer>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取当前的宽度值
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        //模式
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // The height size and mode are used only at the end to decide between the exact size and
        // the summed row heights.
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        //布局控件宽度
        int width = 0;
        //布局控件高度
        int height = 0;
        //每行宽度(使用最多的宽度)
        int lineWidth = 0;
        //每行高度
        int lineHeight = 0;

        //子View的个数
        int childViewCount = getChildCount();
        // Worked example with width 300 and child widths 120, 120 and 100 (margins included),
        // heights 40, 50 and 30: row one holds 240 at height 50, the third child wraps, and row
        // two holds 100 at height 30. That gives width 240 and height 80.
        for (int i = 0; i < childViewCount; i++) {
            View childView = getChildAt(i);
            //测量子View的宽和高
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            //子View的参数
            MarginLayoutParams layoutParams = (MarginLayoutParams) childView.getLayoutParams();
            //子View占据的宽度
            int childWidth = childView.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            //子View占据的高度
            int childHeight = childView.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
            // A child wider than the whole row still breaks on an empty row, adding height 0, and
            // then sits alone on the next row.
            if (lineWidth + childWidth > parentWidth) {
                //换行
                width = Math.max(width, lineWidth);
                height += lineHeight;
                //新一行宽度
                lineWidth = 0;
                //新一行高度
                lineHeight = 0;
            }
            //每行的宽度
            lineWidth += childWidth;
            //每行的高度（选最高的）
            lineHeight = Math.max(lineHeight, childHeight);
            // The last row is never closed by a wrap, so it is added here; with no children the
            // loop never runs and both sizes stay 0.
            if (i == (childViewCount - 1)) {
                //选较大的值
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
        }
        // MeasureSpec.EXACTLY 要么是固定的大小，要么是MATCH_PARENT
        int realW = (widthMode == MeasureSpec.EXACTLY ? parentWidth : width);
        int realH = (heightSpecMode == MeasureSpec.EXACTLY ? heightSpecSize : height);
        setMeasuredDimension(realW, realH);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //清除数据
        mAllChildViews.clear();
        // Rows are rebuilt on every layout pass, so the lists only mirror the most recent pass.
        mLineHeight.clear();
        //控件的宽度
        int flWidth = getWidth();
        //当前行占用的宽度
        int lineWidth = 0;
        //当前行占用的高度
        int lineHeight = 0;
        int childViewCounts = getChildCount();
        //暂存当前行的View
        List<View> lineViews = new ArrayList<>();
        for (int i = 0; i < childViewCounts; i++) {
            View childView = getChildAt(i);

            MarginLayoutParams layoutParams = (MarginLayoutParams) childView.getLayoutParams();

            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();

            // Margins are added here and not to childWidth itself, so the test matches the one in
            // onMeasure; GONE children still take space in this split.
            if (childWidth + lineWidth + layoutParams.leftMargin + layoutParams.rightMargin > flWidth) {
                mLineHeight.add(lineHeight);
                //记录上一行的所有子View
                mAllChildViews.add(lineViews);
                //在上面已经add进去了，这是新的一行，重新创建集合
                lineViews = new ArrayList<>();
                //新的一行，初始长度为0
                lineWidth = 0;
                // The new row starts with this child's full height, and the max on the next lines
                // keeps it.
                lineHeight = childHeight + layoutParams.topMargin + layoutParams.bottomMargin;
            }
            lineWidth += childWidth + layoutParams.leftMargin + layoutParams.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + layoutParams.topMargin + layoutParams.bottomMargin);
            lineViews.add(childView);
        }
        // The row still open when the loop ends is stored here; with no children this adds one
        // empty row of height 0.
        mLineHeight.add(lineHeight);
        mAllChildViews.add(lineViews);

        //当前行layout的top
        int layoutTop = 0;
        int linesSize = mAllChildViews.size() ;
        for (int i = 0; i < linesSize; i++) {
            List<View> lineViewsList = mAllChildViews.get(i);
            //当前行的底部即下一行的顶部
            lineHeight = mLineHeight.get(i);
            //当前View layout的left
            int layoutLeft = 0;
            for (int j = 0; j < lineViewsList.size(); j++) {
                View childView = lineViewsList.get(j);
                // GONE children are skipped without advancing layoutLeft, so the views after them
                // shift left into the space reserved for them.
                if (childView.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams layoutParams = (MarginLayoutParams) childView.getLayoutParams();
                int childLeft = layoutParams.leftMargin + layoutLeft;
                int childTop = layoutParams.topMargin + layoutTop;
                //在布局文件中layout_margin可以设置左右边距，这些都是需要考虑的
                childView.layout(childLeft, childTop, childLeft + childView.getMeasuredWidth(), childTop + childView.getMeasuredHeight());
                layoutLeft += layoutParams.leftMargin + layoutParams.rightMargin + childView.getMeasuredWidth();
            }
            // Each row starts at the sum of the heights of the rows above it, e.g. 0 and then 50
            // in the onMeasure example.
            layoutTop += lineHeight;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get MarginLayoutParams, which onMeasure and onLayout cast to;
        // views added in code must pass such params themselves.
        return new MarginLayoutParams(getContext(), attrs);
    }

    public interface OnFlowLayoutItemClickListener {
        void onItemClicked(int position, View view);
    }

    public void setAdapter(FlowAdapter adapter) {
        // One params object is built per call: 20dp left margin, 8dp top and bottom, and no right
        // margin.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        params.leftMargin = dp2px(getContext(), 20);
        params.topMargin = dp2px(getContext(), 8);
        params.bottomMargin = dp2px(getContext(), 8);
        // Views are appended to any children already present; call clear first to replace the
        // current items.
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(getItemView(adapter, i), params);
        }
    }

    public int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    private View getItemView(FlowAdapter adapter, final int position) {
        View view = adapter.getView(position);
        // The position is fixed when the view is created, while the listener field is read at
        // click time, so a listener set after setAdapter still receives clicks.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClicked(position, v);
                }
            }
        });
        return view;
    }

    /**
     * 清除所有的view
     */
    public void clear() {
        if (getChildCount() > 0) {
            removeAllViews();
            // Nothing happens when there are no children, so clearing an empty layout requests no
            // redraw.
            postInvalidate();
        }
    }

    private OnFlowLayoutItemClickListener itemClickListener;

    public void setOnFlowLayoutItemClickListener(OnFlowLayoutItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
