/*
 * A text view that counts down the wait before a new verification code can be requested, built on
 * the library's MCountDownView. start() disables clicks and greys the text through onStart. It
 * then gives the base start a Runnable that reposts itself every second on the base handler and
 * rewrites the label each tick. At zero it shows the resend label, reloads the counter and calls
 * onFinish to re-enable clicks and restore the primary colour.
 */
package com.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.bravino.libbase.view.countdown.MCountDownView;
import com.garsalor.R;

public class CountDownView extends MCountDownView {
    private static final String TAG = "CountDownView";
    /**
     * Default label, applied only when the layout supplies no text; each tick then reuses this
     * field for the countdown label.
     */
    private String text = "获取验证码";
    private int countDownTime;

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        if (TextUtils.isEmpty(getText()))
            setText(text);
        setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    public void start() {
        Log.i(TAG, "start");
        onStart();
        countDownTime = getWaitingTime();
        start(new Runnable() {
            @Override
            public void run() {
                // The post-decrement shows the current value and then lowers it, so a wait of 60
                // shows 60 down to 1, and the run after 1 finishes. Values below 10 get a leading
                // zero, so 9 shows as 09.
                if (countDownTime > 0) {
                    if (countDownTime < 10)
                        text = "0" + countDownTime-- + "秒后重新发送";
                    else
                        text = countDownTime-- + "秒后重新发送";
                    setText(text);
                    getCountDownHandler().postDelayed(this, 1000);
                } else {
                    setText("重新发送");
                    countDownTime = getWaitingTime();
                    onFinish();
                }
            }
        });
    }

    @Override
    public void onStart() {
        setClickable(false);
        setTextColor(0xffc1c5cf);
    }

    @Override
    public void onFinish() {
        setClickable(true);
        setTextColor(getResources().getColor(R.color.colorPrimary));
    }

}
