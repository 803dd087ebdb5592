/*
 * Button-like progress bar drawn entirely by onDraw: a rounded background with centred text, and
 * in the loading state a half-transparent track with a full-colour fill showing progress. The
 * status field picks which picture is drawn, and taps are forwarded with that status to a single
 * listener. Text, colours, text size and corner radius are plain fields that callers set before a
 * redraw.
 */
package com.garsalor.model.main.version;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

import com.garsalor.R;

public class DownloadProgressBar extends ProgressBar implements View.OnClickListener {
    private static final String TAG = "DownloadProgressBar";

    public static final int STATUS_DEFAULT = 1;//初始
    public static final int STATUS_LOADING = 2;//下载中
    public static final int STATUS_COMPLETED = 3;//下载完成

    /**
     * Starts at STATUS_DEFAULT; setStatus is the only place it changes, and that call triggers a
     * redraw.
     */
    private int status = STATUS_DEFAULT;

    /**
     * Cached by onMeasure and used by onDraw as the drawing bounds in place of getWidth and
     * getHeight.
     */
    private int widthSize;//view 宽度（上一步测量之后的宽度）
    private int heightSize;//view 高度（上一步测量之后的高度）

    private Paint paint;

    private String text;//文字
    private int textSize;//文字大小
    private int textColor;//文字颜色
    private int bgColor;//背景颜色
    private int radius;//圆角大小

    private DownloadProgressBarListener listener;

    public DownloadProgressBar(Context context) {
        this(context, null);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        paint = new Paint();
        paint.setAntiAlias(true);

        // Taps go through this view's own onClick, so calling setOnClickListener from outside
        // would replace that forwarding.
        setOnClickListener(this);

        setTextColor(Color.WHITE);
        setTextSize(18);
        setRadius(25);
        setBgColor(getResources().getColor(R.color.colorPrimary));
        setText("立即更新");
    }

    /****
     * 测量View的宽高   模板代码
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //父容器传过来的宽度的值
        widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // Width always takes the size offered by the parent, whatever the mode; height is worked
        // out by measureHeight.
        heightSize = measureHeight(heightMeasureSpec);

        //把衡量后的宽度值和高度值保存
        setMeasuredDimension(widthSize, heightSize);
    }

    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result = 0;
        switch (specMode) {
            // For wrap-style or unbounded measuring the height is only the vertical padding, so 12
            // px top and 12 px bottom give 24 px; only an exact size is used as given.
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                result = getPaddingTop() + getPaddingBottom();
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }


    @Override//w, h 自身的宽度值和高度值，是在上面onMeasure方法里setMeasuredDimension存储的值 改变后的大小
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        //画布保存操作
        canvas.save();
        // super.onDraw is not called, so the standard ProgressBar drawable is skipped and only the
        // shapes below are drawn.
        RectF rectF = new RectF(0, 0, widthSize, heightSize);
        switch (status) {
            case STATUS_DEFAULT:
                drawBg(canvas, rectF, bgColor);
                drawText(canvas, rectF, text, textColor);
                break;
            case STATUS_LOADING:
                // Clears the half opacity left by the tap fade so the loading view shows at full
                // strength.
                setAlpha(1f);
                // The track colour is bgColor at half alpha, so an opaque colour with alpha 255
                // becomes 127.
                drawBg(canvas, rectF, Color.argb(Color.alpha(bgColor) / 2, Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor)));
                int progress = getProgress();
                // Progress under 10 is drawn as 10 so a filled stub always shows; with widthSize
                // 300 and progress 45, the fill is 135 px wide.
                if (progress < 10) {
                    progress = 10;
                }
                float width = widthSize * (progress / 100f);
                RectF rf = new RectF(0, 0, width, heightSize);
                drawBg(canvas, rf, bgColor);
                drawText(canvas, rectF, text, textColor);
                break;
            case STATUS_COMPLETED:
                setAlpha(1f);
                drawBg(canvas, rectF, bgColor);
                drawText(canvas, rectF, text, textColor);
                break;
        }
        canvas.restore();
    }

    private void drawBg(Canvas canvas, RectF rectF, int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rectF, radius, radius, paint);
    }

    private void drawText(Canvas canvas, RectF rectF, String text, int color) {
        paint.setColor(color);
        paint.setTextSize(textSize);
        // The baseline below centres the text vertically: for a rect from 0 to 100 with font top
        // -20 and bottom 5, it is (100 + 0 - 5 + 20) / 2 = 57.5.
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        /*
            top 文字顶部的点到基线的总体距离
            ascent 推荐的文字顶部到基线的距离，与 top 大概有一两个像素的差距
            bottom 文字底部的点到基线的总体距离
            leading 行间距
            descent 基线到推荐的文字底部的距离
         */
        float baseLineY = (rectF.bottom + rectF.top - fontMetrics.bottom - fontMetrics.top) / 2;
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, rectF.centerX(), baseLineY, paint);
    }

    public String getText() {
        return text;
    }

    /**
     * Only stores the text; it appears after the next redraw, such as the postInvalidate in
     * AppUpdateManager or a later setStatus.
     */
    public void setText(String text) {
        this.text = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setStatus(int status) {
        this.status = status;
        invalidate();
    }

    public int getStatus() {
        return status;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        // Converted from sp to pixels and truncated, so getTextSize returns pixels, and passing
        // that value back in would convert it twice.
        this.textSize = sp2px(textSize);
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        // The same conversion in dp: 25 dp at density 2.0 is stored as 50 px.
        this.radius = dp2px(radius);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClicked(this, status);
        }
    }

    public interface DownloadProgressBarListener {
        void onClicked(DownloadProgressBar bar, int status);
    }

    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private int sp2px(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    public void setDownloadProgressBarListener(DownloadProgressBarListener listener) {
        this.listener = listener;
    }
}
