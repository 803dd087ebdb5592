/*
 * Builds a title bar with a back icon on the left, a title, and a right-hand icon and text area,
 * all configured through the fluent Builder. The Builder collects colors, texts, drawables and
 * click listeners, and it starts from the white style. build() copies each collected value into a
 * new adapter. getView then inflates view_title_bar and applies the stored values, treating 0 and
 * empty strings as "not set" so the layout's own defaults stay in place.
 */
package com.common.view.titlebar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravino.libbase.view.titlebar.adapter.TitleBarAdapter;
import com.garsalor.R;

public class MFTitleBarAdapter extends TitleBarAdapter {

    /**
     * These fields are written by Builder.build(); a 0 color or resource id means the layout's
     * value is kept.
     */
    private int backgroundColor;
    private int titleColor;
    private String title;
    private int rightTextColor;
    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;
    private int leftResourceId;
    private int rightResourceId;
    private String rightText;

    public MFTitleBarAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(View view) {
        // The view is inflated with a null parent, so each call returns a new, unattached view
        // tree.
        View rootView = getLayoutInflater().inflate(R.layout.view_title_bar, null);
        RelativeLayout layoutRoot = rootView.findViewById(R.id.layoutRoot);
        // Because 0 means "unset", a fully transparent color (0x00000000) is never applied here,
        // while opaque colors such as Color.WHITE (0xFFFFFFFF) pass the check.
        if (backgroundColor != 0) {
            layoutRoot.setBackgroundColor(backgroundColor);
        }

        ImageView ivLeft = rootView.findViewById(R.id.ivLeft);
        if (leftResourceId != 0) {
            ivLeft.setImageResource(leftResourceId);
        } else {
            // With no left icon id the image is removed from the layout entirely, so a left click
            // listener set below has nothing visible to tap.
            ivLeft.setVisibility(View.GONE);
        }
        if (leftClickListener != null) {
            ivLeft.setOnClickListener(leftClickListener);
        }

        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        // A null or empty title leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (titleColor != 0) {
            tvTitle.setTextColor(titleColor);
        }

        LinearLayout layoutRight = rootView.findViewById(R.id.layoutRight);
        // The listener sits on the whole right container, so a tap on either the right icon or the
        // right text triggers it.
        if (rightClickListener != null) {
            layoutRight.setOnClickListener(rightClickListener);
        }

        // A 0 id keeps the layout's right image; unlike the left icon, it is never hidden.
        ImageView ivRight = rootView.findViewById(R.id.ivRight);
        if (rightResourceId != 0) {
            ivRight.setImageResource(rightResourceId);
        }

        TextView tvRight = rootView.findViewById(R.id.tvRight);
        if (!TextUtils.isEmpty(rightText)) {
            tvRight.setText(rightText);
        }
        if (rightTextColor != 0) {
            tvRight.setTextColor(rightTextColor);
        }

        return rootView;
    }


    public static class Builder {
        private int backgroundColor;
        private int titleColor;
        private String title;
        private int rightTextColor;
        /**
         * The default back action finishes the builder's context, which must be an Activity or the
         * cast fails when the icon is tapped.
         */
        private View.OnClickListener leftClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) context).finish();
            }
        };
        private View.OnClickListener rightClickListener;
        private int leftResourceId;
        private int rightResourceId;
        private String rightText;
        private Context context;

        public Builder(Context context) {
            this.context = context;
            // Style 0 is applied up front, so an unconfigured builder yields a white bar with the
            // dark back icon and a black title; later setters or setStyle calls overwrite these
            // values.
            setStyle(0);
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setLeftClickListener(View.OnClickListener leftClickListener) {
            this.leftClickListener = leftClickListener;
            return this;
        }

        public Builder setRightClickListener(View.OnClickListener rightClickListener) {
            this.rightClickListener = rightClickListener;
            return this;
        }

        public Builder setLeftResourceId(int leftResourceId) {
            this.leftResourceId = leftResourceId;
            return this;
        }

        public Builder setRightResourceId(int rightResourceId) {
            this.rightResourceId = rightResourceId;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setRightTextColor(int rightTextColor) {
            this.rightTextColor = rightTextColor;
            return this;
        }

        // 0: white bar, 1: primary-colored bar, 2: primary-colored bar with white right text; other values change nothing
        public Builder setStyle(int style) {
            // Each case goes through the public setters, so it overwrites colors or icons set
            // earlier, while fields a case does not touch (title, listeners, right icon and text)
            // keep their values. For example, after setRightTextColor(Color.RED), style 1 leaves
            // the right text red, but style 2 replaces it with white.
            switch (style) {
                case 1:
                    setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                    setLeftResourceId(R.drawable.ic_back_white);
                    setTitleColor(Color.WHITE);
                    break;
                case 2:
                    setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                    setLeftResourceId(R.drawable.ic_back_white);
                    setTitleColor(Color.WHITE);
                    setRightTextColor(Color.WHITE);
                    break;
                case 0:
                    setBackgroundColor(Color.WHITE);
                    setLeftResourceId(R.drawable.ic_back);
                    setTitleColor(Color.BLACK);
                    break;
            }
            return this;
        }

        public MFTitleBarAdapter build() {
            // Values are copied field by field into a new adapter, so the same builder can build
            // again and later builder changes do not reach adapters already built.
            MFTitleBarAdapter adapter = new MFTitleBarAdapter(context);
            adapter.backgroundColor = backgroundColor;
            adapter.titleColor = titleColor;
            adapter.title = title;
            adapter.leftClickListener = leftClickListener;
            adapter.rightClickListener = rightClickListener;
            adapter.leftResourceId = leftResourceId;
            adapter.rightResourceId = rightResourceId;
            adapter.rightText = rightText;
            adapter.rightTextColor = rightTextColor;
            return adapter;
        }

    }

}
