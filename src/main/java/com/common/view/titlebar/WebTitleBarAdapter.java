/*
 * Builds a title bar with a left back icon, a title, and a right icon and text area, configured
 * through a fluent Builder whose build() copies the collected values into a new adapter. getView
 * inflates view_title_bar, applies each value that is set (non-zero or non-empty), and keeps a
 * reference to the title TextView. setTitle writes straight to that view, so the title can change
 * after the bar is displayed, but only once getView has run.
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

public class WebTitleBarAdapter extends TitleBarAdapter {

    private int backgroundColor;
    private int titleColor;
    private String title;
    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;
    private int leftResourceId;
    private int rightResourceId;
    private String rightText;
    /**
     * This is assigned in getView and is null until then; it always points to the title view from
     * the most recent getView call.
     */
    private TextView tvTitle;

    public WebTitleBarAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(View view) {
        View rootView = getLayoutInflater().inflate(R.layout.view_title_bar, null);
        RelativeLayout layoutRoot = rootView.findViewById(R.id.layoutRoot);
        if (backgroundColor != 0) {
            layoutRoot.setBackgroundColor(backgroundColor);
        }

        ImageView ivLeft = rootView.findViewById(R.id.ivLeft);
        // A 0 id keeps the layout's default left image visible, unlike MFTitleBarAdapter, which
        // hides it.
        if (leftResourceId != 0) {
            ivLeft.setImageResource(leftResourceId);
        }
        if (leftClickListener != null) {
            ivLeft.setOnClickListener(leftClickListener);
        }

        // The title view is kept in a field so setTitle can change the text later.
        tvTitle = rootView.findViewById(R.id.tvTitle);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (titleColor != 0) {
            tvTitle.setTextColor(titleColor);
        }

        LinearLayout layoutRight = rootView.findViewById(R.id.layoutRight);
        if (rightClickListener != null) {
            layoutRight.setOnClickListener(rightClickListener);
        }

        ImageView ivRight = rootView.findViewById(R.id.ivRight);
        if (rightResourceId != 0) {
            ivRight.setImageResource(rightResourceId);
        }

        // No right text color is stored in this adapter, so the right text keeps the layout's
        // color.
        TextView tvRight = rootView.findViewById(R.id.tvRight);
        if (!TextUtils.isEmpty(rightText)) {
            tvRight.setText(rightText);
        }

        return rootView;
    }

    /**
     * This writes to the view, not to the title field, so a later getView call shows the builder's
     * original title again. Calling it before getView fails because tvTitle is still null.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public static class Builder {
        private int backgroundColor;
        private int titleColor;
        private String title;
        /**
         * The default back action finishes the builder's context, which must be an Activity or the
         * cast fails on tap.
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

        /**
         * No style is applied here, unlike MFTitleBarAdapter's builder; without setStyle, every
         * color and icon stays 0 and getView keeps the layout's defaults.
         */
        public Builder(Context context) {
            this.context = context;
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

        // 0: white bar, 1: primary-colored bar; other values change nothing
        public Builder setStyle(int style) {
            // Both cases overwrite the background, back icon and title color through the setters.
            // There is no style 2 here, because this adapter has no right text color to set.
            switch (style) {
                case 1:

                    setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                    setLeftResourceId(R.drawable.ic_back_white);
                    setTitleColor(Color.WHITE);
                    break;

                case 0:
                    setBackgroundColor(Color.WHITE);
                    setLeftResourceId(R.drawable.ic_back);
                    setTitleColor(Color.BLACK);
                    break;
            }
            return this;
        }

        public WebTitleBarAdapter build() {
            // The copy leaves builder and adapter independent, so later builder changes do not
            // affect adapters already built.
            WebTitleBarAdapter adapter = new WebTitleBarAdapter(context);
            adapter.backgroundColor = backgroundColor;
            adapter.titleColor = titleColor;
            adapter.title = title;
            adapter.leftClickListener = leftClickListener;
            adapter.rightClickListener = rightClickListener;
            adapter.leftResourceId = leftResourceId;
            adapter.rightResourceId = rightResourceId;
            adapter.rightText = rightText;
            return adapter;
        }

    }

}
