/*
 * Detects scroll gestures on a LinearLayout and reports them to an OnScrollListener. It installs
 * itself as its own MotionEventListener. Down resets the gesture and records the point, each move
 * is compared with the previous point and reports a direction and step distance, and up reports
 * whether any scroll happened. The OnScrollListener must be set before touches arrive, and its
 * return values decide whether each event is consumed.
 */
package com.bravino.libbase.view.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.bravino.libbase.view.layout.listener.MotionEventListener;
import com.bravino.libbase.view.layout.listener.OnScrollListener;

public class ScrollLinearLayout extends MotionEventLinearLayout implements MotionEventListener {
    private static final String TAG = "ScrollLinearLayout";

    private float startX;
    private float startY;
    private float distance;
    private boolean scrollState;

    private OnScrollListener listener;

    /**
     * 滑动方向
     */
    private int direction = -1;
    public static final int DIRECTION_UP = 0;
    public static final int DIRECTION_DOWN = 1;
    public static final int DIRECTION_LEFT = 2;
    public static final int DIRECTION_RIGHT = 3;

    public ScrollLinearLayout(Context context) {
        this(context, null);
    }

    public ScrollLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Replacing this listener later would cut the layout off from its own gesture handling.
        setMotionEventListener(this);
    }

    /**
     * 获取两点间距离
     *
     * @return 返回两点间的相对距离
     */
    public float getDistance() {
        return distance;
    }

    /**
     * 获取当前滑动方向
     *
     * @return 滑动方向
     */
    public int getDirection() {
        return direction;
    }

    @Override
    public boolean onActionDown(float x, float y) {
        scrollState = false;
        this.startX = x;
        this.startY = y;
        return listener.onFingerDown();
    }

    @Override
    public boolean onActionUp(float x, float y) {
        // direction is not reset on down. After a tap this passes scrollState=false with the
        // previous gesture's direction, or -1 if nothing has scrolled yet.
        return listener.onFingerUp(scrollState, direction);
    }

    @Override
    public boolean onActionMove(float x, float y) {
        // Deltas are measured from the previous move, not from the down point, so distance is the
        // step size of one event. For example, y going from 100 to 90 gives deltaY=10 and
        // direction UP.
        float deltaX = this.startX - x;
        float deltaY = this.startY - y;
        this.startX = x;
        this.startY = y;
        final float absX = Math.abs(deltaX);
        final float absY = Math.abs(deltaY);
        // Before scrolling begins, a single move must change either axis by at least 5 px. For
        // example, dx=3 with dy=4 is ignored. Once scrolling, every move counts.
        if (!scrollState && (absY < 5 && absX < 5)) {
            return false;
        }
        // Ties go to the horizontal branch: absX=absY=6 gives LEFT or RIGHT.
        if (absX < absY) {
            distance = absY;
            if (deltaY > 0) {
                direction = DIRECTION_UP;
            } else {
                direction = DIRECTION_DOWN;
            }
        } else {
            distance = absX;
            if (deltaX > 0) {
                direction = DIRECTION_LEFT;
            } else {
                direction = DIRECTION_RIGHT;
            }
        }
        scrollState = true;
        return listener.onScrolling(direction, distance);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }
}
