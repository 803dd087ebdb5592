/*
 * Clips the ImageView's drawing to a rounded rectangle whose four corners can each have their own
 * radius. init reads the radii from the CornerImageView XML attributes once, onLayout caches the
 * current size, and onDraw builds a clip path from both before the image is drawn. If the view is
 * too small for the chosen radii, the image is drawn without clipping. Corners are quadratic
 * curves with the corner point as control, not circular arcs.
 */
package com.bravino.libbase.view.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.bravino.libbase.R;

/**
 * 四个角都带圆角的ImageView
 *
 */
public class CornerImageView extends AppCompatImageView {
    /**
     * 四个角的弧度
     */
    private int radius;
    /**
     * 左上角的弧度
     */
    private int leftTopRadius;
    /**
     * 右上角的弧度
     */
    private int rightTopRadius;
    /**
     * 右下角的弧度
     */
    private int rightBottomRadius;
    /**
     * 左下角的弧度
     */
    private int leftBottomRadius;
    /**
     * 缺省弧度
     */
    private int defaultRadius = 0;
    /**
     * View的宽
     */
    private float width;
    /**
     * View的高
     */
    private float height;

    public CornerImageView(Context context) {
        this(context, null);
    }

    public CornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs){
        // Below API 18, Canvas.clipPath is not supported on hardware-accelerated canvases, so the
        // view falls back to a software layer there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CornerImageView);
        radius = a.getDimensionPixelOffset(R.styleable.CornerImageView_radius, defaultRadius);
        leftTopRadius = a.getDimensionPixelOffset(R.styleable.CornerImageView_left_top_radius, defaultRadius);
        rightTopRadius = a.getDimensionPixelOffset(R.styleable.CornerImageView_right_top_radius, defaultRadius);
        rightBottomRadius = a.getDimensionPixelOffset(R.styleable.CornerImageView_right_bottom_radius, defaultRadius);
        leftBottomRadius = a.getDimensionPixelOffset(R.styleable.CornerImageView_left_bottom_radius, defaultRadius);
        // A corner attribute equal to the default 0 falls back to the shared radius, so an
        // explicit 0 cannot square one corner while radius is set; e.g. radius=16 with only
        // left_top_radius=8 gives 8, 16, 16, 16.
        if (defaultRadius == leftTopRadius){
            leftTopRadius = radius;
        }
        if (defaultRadius == rightTopRadius){
            rightTopRadius = radius;
        }
        if (defaultRadius == rightBottomRadius){
            rightBottomRadius = radius;
        }
        if (defaultRadius == leftBottomRadius){
            leftBottomRadius = radius;
        }
        a.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // onDraw reads these cached fields. Before the first layout both are 0, and with zero
        // height the size check in onDraw fails, so nothing is clipped.
        width = this.getWidth();
        height = this.getHeight();
    }

    @Override protected void onDraw(Canvas canvas) {
        // Each side must hold both of its corners. With lt=10, lb=30, rt=20 and rb=5,
        // minWidth=30+20=50 and minHeight=20+30=50. Width may equal its sum, but height must
        // exceed its sum.
        int minWidth = Math.max(leftTopRadius, leftBottomRadius) + Math.max(rightTopRadius, rightBottomRadius);
        int minHeight = Math.max(leftTopRadius, rightTopRadius) + Math.max(leftBottomRadius, rightBottomRadius);
        if (width >= minWidth && height > minHeight) {
            // The path starts at the end of the top-left curve and runs clockwise, with one
            // straight edge and one curve per corner. It is rebuilt on every draw from the current
            // radii and size.
            Path clipPath = new Path();
            clipPath.moveTo(leftTopRadius, 0f); //移动到左上角
            clipPath.lineTo(width - rightTopRadius, 0f); //画直线到右上角
            clipPath.quadTo(width, 0f, width, rightTopRadius); //向右下弯曲右上角 画弧线到frame右侧
            clipPath.lineTo(width, height - rightBottomRadius); //画直线到右下角
            clipPath.quadTo(width, height, width - rightBottomRadius, height); //向左上弯曲右下角
            clipPath.lineTo(leftBottomRadius, height);  //画直线到左下角
            clipPath.quadTo(0f, height, 0f, height - leftBottomRadius);  //向右上弯曲左下角
            clipPath.lineTo(0f, leftTopRadius); //画直线到左上角
            clipPath.quadTo(0f, 0f, leftTopRadius, 0f); //向右下弯曲左上角
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
