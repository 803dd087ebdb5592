/*
 * Robolectric tests for the library's widgets. Each test builds a widget from the application
 * context and, where sizes matter, gives it children from box that always measure to a fixed size.
 * It then drives measure and layout through the layout helper, or calls the widget's scroll and
 * touch methods directly. Last, it checks child positions, footer visibility or the listener calls
 * it counted.
 */
package com.bravino.libbase.view;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bravino.libbase.R;
import com.bravino.libbase.view.button.MButton;
import com.bravino.libbase.view.flowlayout.FlowAdapter;
import com.bravino.libbase.view.flowlayout.FlowLayout;
import com.bravino.libbase.view.layout.ScrollRelativeLayout;
import com.bravino.libbase.view.layout.listener.OnScrollListener;
import com.bravino.libbase.view.listview.AutoWidthListView;
import com.bravino.libbase.view.listview.ECListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * L5: FlowLayout rows and ECListView's load-more footer, the button style, swipes and the auto
 * width list.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * The Robolectric application context. Every view in these tests is built with it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** A view that measures to a fixed size. */
    private View box(final int width, final int height) {
        // onMeasure ignores both specs and sets the given size, so a parent's constraints never
        // change a child. That is what makes the expected positions and widths exact.
        return new View(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                setMeasuredDimension(width, height);
            }
        };
    }

    /**
     * The width is always EXACTLY, and the caller picks the height mode. With AT_MOST and 1000,
     * the view can shrink to its content. It is then laid out at the origin with the height it
     * measured, not the height passed in.
     */
    private static void layout(View view, int width, int height, int heightMode) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, heightMode));
        view.layout(0, 0, width, view.getMeasuredHeight());
    }

    @Test
    public void flowLayoutWrapsChildrenIntoRows() {
        FlowLayout flow = new FlowLayout(context);
        flow.setAdapter(new FlowAdapter() {
            @Override
            public int getCount() {
                return 5;
            }

            @Override
            public View getView(int position) {
                return box(100, 40);
            }
        });
        // Each item takes 20 left margin + 100, and 8 + 40 + 8 of height: two fit in 300
        layout(flow, 300, 1000, View.MeasureSpec.AT_MOST);
        // Five items at two per row make three rows, each 8 + 40 + 8 = 56 tall, so 168.
        assertEquals(3 * 56, flow.getMeasuredHeight());
        // Column one starts after the 20 margin. Column two starts at 20 + 100 + 20 = 140, and a
        // third would end at 360, past 300. The row tops are 8, 56 + 8 = 64 and 112 + 8 = 120.
        int[][] leftTop = {{20, 8}, {140, 8}, {20, 64}, {140, 64}, {20, 120}};
        for (int i = 0; i < 5; i++) {
            assertEquals(leftTop[i][0], flow.getChildAt(i).getLeft());
            assertEquals(leftTop[i][1], flow.getChildAt(i).getTop());
        }
    }

    @Test
    public void listShowsTheLoadMoreFooterAtTheBottomUntilLoaded() {
        // A one-element array, so the anonymous listener can change the count.
        final int[] loads = {0};
        ECListView list = new ECListView(context) {
        };
        // Thirty null items. Only the count matters because getView ignores them, and 30 rows of
        // 70 (2100) far exceed the 300-high list, so a bottom exists to reach.
        list.setAdapter(new ArrayAdapter<String>(context, 0, new String[30]) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return box(300, 70);
            }
        });
        View footer = new TextView(context);
        list.initFooter(footer);
        list.setOnLoadListener(new ECListView.OnLoadListener() {
            @Override
            public void onLoading() {
                loads[0]++;
            }
        });
        // The list needs laid-out rows before scroll states can be judged against its top or
        // bottom.
        layout(list, 300, 300, View.MeasureSpec.EXACTLY);

        // At rest at the top nothing loads
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(0, loads[0]);
        assertEquals(View.GONE, footer.getVisibility());

        // At rest at the bottom the footer shows and one load starts, however often it settles
        list.setSelection(29);
        // Laid out again so the rows on screen reflect the selection of the last row.
        layout(list, 300, 300, View.MeasureSpec.EXACTLY);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The second idle state at the bottom must not start a second load, so the count stays at
        // 1.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(1, loads[0]);
        assertEquals(View.VISIBLE, footer.getVisibility());

        // onLoaded hides the footer. After it, another idle state at the bottom starts a fresh
        // load, so the count goes to 2.
        list.onLoaded();
        assertEquals(View.GONE, footer.getVisibility());
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(2, loads[0]);
    }

    @Test
    public void buttonBuiltFromXmlKeepsTheButtonStyle() {
        // With null attributes, any style must come from the theme, so the context is wrapped in
        // AppTheme.
        MButton button = new MButton(new ContextThemeWrapper(context, R.style.AppTheme), null);
        assertNotNull(button.getBackground());
        assertTrue(button.isFocusable());
    }

    @Test
    public void aStraightSwipeScrolls() {
        final List<Integer> steps = new ArrayList<>();
        ScrollRelativeLayout layout = new ScrollRelativeLayout(context);
        layout.setOnScrollListener(new OnScrollListener() {
            @Override
            public boolean onFingerDown() {
                return true;
            }

            @Override
            public boolean onScrolling(int direction, float distance) {
                // ArrayList.add always returns true, so every step is accepted and recorded.
                return steps.add(direction);
            }

            @Override
            public boolean onFingerUp(boolean scrolled, int direction) {
                return true;
            }
        });
        // A purely horizontal drag to the left: 40 px, then 2 px more. One DIRECTION_LEFT is
        // expected for each move, the small second move included.
        layout.onActionDown(100, 100);
        layout.onActionMove(60, 100);
        layout.onActionMove(58, 100);
        assertEquals(Arrays.asList(ScrollRelativeLayout.DIRECTION_LEFT, ScrollRelativeLayout.DIRECTION_LEFT), steps);
    }

    @Test
    public void autoWidthListHandsEachRowOnlyARowOfItsType() {
        // The list's width should follow its rows: the widest row is 100 and the type 1 row is 50.
        AutoWidthListView list = new AutoWidthListView(context);
        list.setAdapter(new ArrayAdapter<String>(context, 0, new String[]{"a", "b", "c"}) {
            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int position) {
                // Only position 1 is type 1, so positions 0 and 2 share type 0.
                return position == 1 ? 1 : 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // type 0 rows are boxes of 100, the type 1 row a box of 50
                if (getItemViewType(position) == 0 && convertView != null) {
                    // This check runs inside getView. If the list ever passes a 50-wide type 1
                    // view to a type 0 row for reuse, the test fails.
                    assertEquals(100, convertView.getMeasuredWidth());
                }
                return box(position == 1 ? 50 : 100, 40);
            }
        });
        // The width spec is EXACTLY 300, yet the measured width must come out as the widest row,
        // 100.
        layout(list, 300, 1000, View.MeasureSpec.AT_MOST);
        assertEquals(100, list.getMeasuredWidth());
    }
}
