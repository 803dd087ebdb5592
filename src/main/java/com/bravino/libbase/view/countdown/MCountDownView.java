/*
 * Abstract text view that schedules countdown ticks on a Handler and keeps at most one tick
 * pending. Subclasses pass a Runnable to start, which drops the previous one and posts the new one
 * once, a second later. Any further ticks have to be reposted by the runnable itself through
 * getCountDownHandler.
 */
package com.bravino.libbase.view.countdown;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public abstract class MCountDownView extends AppCompatTextView implements ICountDownView {

    private static final String TAG = MCountDownView.class.getSimpleName();
    private final int DEFAULT_WAITING_TIME = 60;
    private int waitingTime = DEFAULT_WAITING_TIME;

    /**
     * The no-argument Handler is bound to the Looper of the thread that constructs the view, so
     * ticks run on that thread.
     */
    private Handler countDownHandler = new Handler();
    private Runnable countDownRunnable;

    public MCountDownView(Context context) {
        this(context, null);
    }

    public MCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MCountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Handler getCountDownHandler() {
        return countDownHandler;
    }

    public void setWaitingTime(int waitingTime) {
        this.waitingTime = waitingTime;
    }

    public int getWaitingTime() {
        return waitingTime;
    }

    protected void start(Runnable runnable) {
        // Removing the earlier runnable first means that calling start again restarts the delay
        // instead of running two countdowns side by side.
        if (countDownRunnable != null) {
            getCountDownHandler().removeCallbacks(countDownRunnable);
        }
        this.countDownRunnable = runnable;
        getCountDownHandler().postDelayed(runnable, 1000);
    }
}
