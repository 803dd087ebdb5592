/*
 * Callbacks for scroll steps, finger up and finger down; true consumes the event.
 */
package com.bravino.libbase.view.layout.listener;

public interface OnScrollListener {
    boolean onScrolling(int direction, float distance);

    boolean onFingerUp(boolean scrolling,int direction);

    boolean onFingerDown();
}
