package com.bravino.libbase.view.layout.listener;

/**
 * Called from the layouts' dispatchTouchEvent. Returning true stops the event before super and the
 * children.
 */
public interface MotionEventListener {
    /**
     * 响应手指按下事件
     *
     * @param x x坐标值
     * @param y y坐标值
     * @return 是否消耗掉事件
     */
    boolean onActionDown(float x, float y);

    /**
     * 响应手指弹起事件（可能是点击或者是取消滑动）
     *
     * @param x x坐标值
     * @param y y坐标值
     * @return 是否消耗掉事件
     */
    boolean onActionUp(float x, float y);

    /**
     * 响应手指移动事件
     *
     * @param x x坐标值
     * @param y y坐标值
     * @return 是否消耗掉事件
     */
    boolean onActionMove(float x, float y);
}
