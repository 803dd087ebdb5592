package com.bravino.libbase.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimUtils {


    /**
     * TOP to RIGHT select which edge followTo reads. The string constants below are property names
     * for ObjectAnimator.
     */
    public static final int TOP      = 0;
    public static final int BOTTOM   = 1;
    public static final int LEFT     = 2;
    public static final int RIGHT    = 3;
    public static final String SCALE_X = "scaleX";
    public static final String SCALE_Y = "scaleY";
    public static final String ALPHA  = "alpha";
    public static final String ROTATION   = "rotation";
    public static final String ROTATION_X = "rotationX";
    public static final String ROTATION_Y = "rotationY";
    public static final String TRANSLATION_X = "translationX";
    public static final String TRANSLATION_Y = "translationY";

    private int locationCurrent;
    private int locationOld;
    private TranslateAnimation mAnimation;


    /**
     * 效果同{@link AnimUtils#create(View, String, float, float, long, long, TimeInterpolator, Animator.AnimatorListener)}
     * @return ObjectAnimator
     * @param view view
     * @param type 8种属性类型
     * @param from 开始值
     * @param to 结束值
     * @param duration 时间
     * @param delay 延时
     */
    public static ObjectAnimator create(View view, String type, float from, float to, long duration, long delay) {

        return create(view, type, from, to, duration, delay, null, null);

    }

    /**
     * 创建属性动画.
     * @see ObjectAnimator#ofFloat(Object, String, float...)
     * @see ObjectAnimator#setDuration(long)
     * @param view view
     * @param type 8种属性类型
     * @param from 开始值
     * @param to 结束值
     * @param duration 时间
     * @param delay 延时
     * @param animatorListener 动画转态监听
     * @param timeInterpolator 动画类型
     * @return ObjectAnimator
     * @see TimeInterpolator
     * @see Animator.AnimatorListener
     */

    public static ObjectAnimator create(View view, String type, float from, float to, long duration, long delay, TimeInterpolator timeInterpolator, Animator.AnimatorListener animatorListener) {


        // type must name a float property with a setter on the view, such as the constants above.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, type, from, to);

        // A duration of zero or less keeps the animator's default duration.
        if (duration  > 0) {
            objectAnimator.setDuration(duration);
        }

        // A negative delay is ignored, leaving the start delay at zero.
        if (delay >= 0) {
            objectAnimator.setStartDelay(delay);
        }

        if (animatorListener != null) {
            objectAnimator.addListener(animatorListener);
        }
        if (timeInterpolator != null) {
            objectAnimator.setInterpolator(timeInterpolator);
        }

        return objectAnimator;

    }

    /**
     * Stores the last edge position in this instance, so each call animates from the previous
     * position. Use one instance per followed view.
     */
    public TranslateAnimation followTo(View view, int where) {
        if (view == null) {
            return null;
        }
        switch (where) {
            case TOP:
                locationCurrent = view.getTop();
                mAnimation = new TranslateAnimation(0, 0, locationOld, locationCurrent);
                break;

            case BOTTOM:
                locationCurrent = view.getBottom();
                mAnimation = new TranslateAnimation(0, 0, locationOld, locationCurrent);
                break;

            case LEFT:
                locationCurrent = view.getLeft();
                mAnimation = new TranslateAnimation(locationOld, locationCurrent, 0, 0);
                break;

            case RIGHT:
                locationCurrent = view.getRight();
                mAnimation = new TranslateAnimation(locationOld, locationCurrent, 0, 0);
                break;
            default:
                break;
        }
        locationOld = locationCurrent;

        mAnimation.setInterpolator(new OvershootInterpolator());

        mAnimation.setFillAfter(true);
        // One millisecond with fill-after makes the view jump to the new position and stay there.
        mAnimation.setDuration(1);

        return mAnimation;
    }


    /**
     * 旋转动画
     * @param view
     * @return
     */
    public static Animator rotate(View view) {

        // One full turn every 1500 ms at constant speed, repeated until the caller cancels the
        // animator.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, ROTATION,0,360);
        animator.setDuration(1500);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);

        return animator;
    }

    public void eg() {
    }

}
