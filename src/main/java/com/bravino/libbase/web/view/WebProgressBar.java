/*
 * Draws a thin web-page loading bar in place of the standard ProgressBar graphics and animates it
 * toward a target percentage. setCurrentProgress posts a Runnable on a Handler of the thread that
 * built the view, and each run raises the shared lastProgress by 3 every 60 ms. onDraw paints a
 * background line and a progress line whose stroke width equals the bar height. Once progress
 * reads 100, the view fades out and lastProgress resets to 1 for the next load.
 */
package com.bravino.libbase.web.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

import com.bravino.libbase.R;

public class WebProgressBar extends ProgressBar {

    private static final String TAG = WebProgressBar.class.getSimpleName();

    /* 进度条的默认高度（dp）*/
    private static final int DEFAULT_HEIGTH = 5;
    private int progressBarHeigth = DEFAULT_HEIGTH;
    private Paint paint;
    private int bgColor;
    private int progressColor;
    /**
     * Next value the animation will apply; the Runnable and the fade-out listener both use it, and
     * the listener resets it.
     */
    private int lastProgress = 1;

    private Handler handler;
    private Runnable runnable;

    public int getLastProgress() {
        return lastProgress;
    }

    public WebProgressBar(Context context) {
        this(context, null);
    }

    public WebProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        handler = new Handler();
        initLoadingBar();
    }

    private void initLoadingBar() {
        paint = new Paint();

        /* 抗锯齿 */
        paint.setAntiAlias(true);
        // Must come after the Paint is created, because setting the height also sets the paint's
        // stroke width.
        setLoadingBarHeigth(DEFAULT_HEIGTH);
        setBgColor(getResources().getColor(R.color.colorPrimaryLight));
        setProgressColor(getResources().getColor(R.color.colorPrimary));

    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /* 组件宽度 - 左padding - 右padding*/
        int measureWidth = View.MeasureSpec.getSize(widthMeasureSpec)
                - getPaddingLeft() - getPaddingRight();
        // The height is the bar height in pixels only, ignoring padding and the height spec; the
        // width is the offered size minus horizontal padding, e.g. 1080 - 16 - 16 = 1048.
        setMeasuredDimension(measureWidth, getLoadingBarHeigth());
    }

    /**
     * 测量组件高度
     *
     * @param measureSpec 当前组件测量规则
     * @return 测量后高度
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        // 高度的模式
        int mode = View.MeasureSpec.getMode(measureSpec);
        Log.i(TAG, "model == " + mode);
        switch (mode) {
            case View.MeasureSpec.EXACTLY:
                result = View.MeasureSpec.getSize(measureSpec);
                break;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
                result = getPaddingTop() + getPaddingBottom() + progressBarHeigth;
                break;
        }
        return result;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        /* 进度条绘画 */
        canvas.save();
        drawProgressBar(canvas);
        canvas.restore();
    }

    public void setCurrentProgress(final int currentProgress) {
        /* 每60ms进度加3，直到达到目标进度 */
        removeRunnable();
        runnable = new Runnable() {
            @Override
            public void run() {
                // From lastProgress 1 with target 10 it shows 1, 4, 7, 10 and stops at 13; with
                // target 12 it also stops after 10, so the bar can end up to 2 below the target,
                // and a target below lastProgress sets nothing.
                if(lastProgress <= currentProgress){
                    setProgress(lastProgress);
                    lastProgress += 3;
                    handler.postDelayed(this, 60);
                }
            }
        };
        handler.postDelayed(runnable, 0);
    }

    /**
     * 绘画进度条
     *
     * @param canvas
     */
    private void drawProgressBar(Canvas canvas) {
        setAlpha(1f);
        paint.setColor(bgColor);
        // Both lines run along the vertical centre with a stroke as wide as the bar height, so
        // each fills the view's full height.
        canvas.drawLine(0, getHeight() / 2f, getWidth(), getHeight() / 2f, paint);
        // Assumes a 0–100 scale: progress 40 on a 500 px wide bar draws the progress line to x =
        // 200.
        float percent = getProgress() * 1.0f / 100;
        float progressX = getWidth() * percent;
        paint.setColor(progressColor);
        canvas.drawLine(0, getHeight() / 2f, progressX, getHeight() / 2f, paint);
        // Called from drawing, so the fade starts on a draw that finds progress at 100.
        if(getProgress() == 100){
            loadComplated();
        }
    }

    private void loadComplated() {
        Log.i(TAG, "loadComplated");
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        objectAnimator.setDuration(300);
        objectAnimator.start();
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Stops any pending step and resets, so the next page load starts the bar from 1
                // again.
                removeRunnable();
                lastProgress = 1;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void removeRunnable() {
        if(runnable != null){
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * dp转px
     *
     * @param dp 值
     * @return 转后值
     */
    private int dp2px(float dp) {
        // The cast truncates, so 5 dp at density 1.5 gives 7 px.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics()
        );
    }

    /**
     * 设置进度条颜色
     *
     * @param progressColor 颜色
     */
    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    /**
     * 设置背景颜色
     *
     * @param bgColor 颜色
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * 设置进度条高度
     *
     * @param h 高度
     */
    public void setLoadingBarHeigth(int h) {
        // The dp value is converted to pixels once and stored; the stroke width follows it so the
        // drawn line matches the measured height.
        this.progressBarHeigth = dp2px(h);
        /* 粗画笔 重要*/
        paint.setStrokeWidth(this.progressBarHeigth);
    }

    public int getLoadingBarHeigth() {
        return progressBarHeigth;
    }

}
