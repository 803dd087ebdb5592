/*
 * ImageView that clips its drawing to a circle centered in the view, with the shorter side as
 * diameter, rebuilt on every draw to follow size changes.
 */
package com.bravino.libbase.view.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形的ImageView，图片裁剪为以控件中心为圆心、短边为直径的圆
 */
public class CircleImageView extends AppCompatImageView {

    private Path clipPath = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onDraw(Canvas canvas) {
        // The same Path is reused each draw; without the reset, circles from earlier draws would
        // pile up.
        clipPath.reset();
        // For a 200x100 view the center is (100, 50) and the radius is 50, so the left and right
        // ends are cut off.
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Must come before super.onDraw so that the image is drawn inside the circle.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
