/*
 * Button that restyles itself in code after construction: centred white 18sp text with 10dp
 * vertical and no horizontal padding. These values override whatever the theme's buttonStyle or
 * the XML attributes set for those properties. Extra setters add fake bold, spacing for
 * two-character labels and padding given in dp, all converted to pixels through dp2px.
 */
package com.bravino.libbase.view.button;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

public class MButton extends AppCompatButton {

    private static final String TAG = MButton.class.getSimpleName();

    public MButton(Context context) {
        this(context, null);
    }

    public MButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.buttonStyle);
    }

    public MButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initButton();
    }

    private void initButton() {
        setGravity(Gravity.CENTER);
        // The one-argument setTextSize takes sp, so 18 scales with the user's font-size setting.
        setTextSize(18);
        setText(getText().toString());
        setTextColor(Color.WHITE);
        // This is the two-argument overload below, so it means 0dp left and right and 10dp top and
        // bottom.
        setPadding(0, 10);
    }

    /**
     * 伪粗体字体
     */
    public void setFakeBoldText(boolean fakeBoldText) {
        getPaint().setFakeBoldText(fakeBoldText);
    }

    /**
     * 设置文本
     */
    public void setBtnText(String text) {
        if (!TextUtils.isEmpty(text)) {
            // Exactly two characters get a space between them, e.g. "OK" becomes "O K"; other
            // lengths are set unchanged, and null or empty text leaves the current label.
            if (text.length() == 2) {
                text = text.charAt(0) + " " + text.charAt(1);
            }
            setText(text);
        }
    }

    /**
     * 设置内边距
     */
    public void setPadding(int padding) {
        setPadding(padding, padding);
    }

    /**
     * 设置内边距
     */
    public void setPadding(int paddingH, int paddingV) {
        // The horizontal value fills left and right, and the vertical value fills top and bottom,
        // both taken in dp.
        int left = dp2px(paddingH);
        int top = dp2px(paddingV);
        int right = left;
        int bottom = top;
        setPadding(left, top, right, bottom);
    }

    private int dp2px(float dp) {
        Context context = getContext();
        // applyDimension multiplies by the display density and the cast truncates, e.g. 10dp at
        // density 2.75 gives 27.5 and so 27 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

}
