/*
 * Lets a MotionEventListener see each touch on this LinearLayout before it reaches the children.
 * Down, up/cancel and move are passed with their coordinates, and a true return consumes the event
 * so the normal dispatch is skipped. The listener is called without a check, so it has to be set
 * through setMotionEventListener before the first touch.
 */
package com.bravino.libbase.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.bravino.libbase.view.layout.listener.MotionEventListener;

public class MotionEventLinearLayout extends LinearLayout {
    private static final String TAG = MotionEventLinearLayout.class.getSimpleName();
    private MotionEventListener listener;


    public MotionEventLinearLayout(Context context) {
        super(context);
    }

    public MotionEventLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MotionEventLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction keeps the pointer index bits, so secondary-pointer actions land in default and
        // skip the listener.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.d(TAG, "ACTION_DOWN");
                if (listener.onActionDown(ev.getX(), ev.getY())) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            // Cancel takes the up path, so the listener sees a cancelled gesture end the same way
            // as a lifted finger.
            case MotionEvent.ACTION_CANCEL:
                Log.d(TAG, "ACTION_UP | ACTION_CANCEL");
                if (listener.onActionUp(ev.getX(), ev.getY())) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (listener.onActionMove(ev.getX(), ev.getY())) {
                    return true;
                }

                break;
            default:
                return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setMotionEventListener(MotionEventListener listener) {
        this.listener = listener;
    }

}
