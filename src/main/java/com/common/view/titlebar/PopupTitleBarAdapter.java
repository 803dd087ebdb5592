/*
 * Shows a title bar whose title area opens a TitleBarPopup dropdown under the bar. Settings are
 * stored by plain setters and applied when getView inflates view_title_bar_pop. The popup must be
 * supplied through setPopup before getView, because getView registers a dismiss listener on it.
 * Tapping the title shows the popup anchored at the view passed to getView and switches the arrow
 * to "up"; dismissing it switches the arrow back to "down".
 */
package com.common.view.titlebar;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravino.libbase.view.titlebar.adapter.TitleBarAdapter;
import com.garsalor.R;

public class PopupTitleBarAdapter extends TitleBarAdapter {

    private static final String TAG = "PopupTitleBarAdapter";
    private int leftResourceId;
    private int rightResourceId;
    private int backgroundColor;
    private int titleColor;
    private String title;
    private String rightText;
    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;
    private TitleBarPopup popup;

    public PopupTitleBarAdapter(Context context) {
        super(context);

        // By default the back icon finishes the activity from getActivity(); setLeftClickListener
        // replaces this, and passing null leaves the icon with no click handler.
        leftClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        };
    }

    @Override
    public View getView(final View root) {
        // The root argument is captured as the popup's anchor, so it must be the view the dropdown
        // should appear beneath.
        View view = getLayoutInflater().inflate(R.layout.view_title_bar_pop, null);
        RelativeLayout layoutRoot = view.findViewById(R.id.layoutRoot);
        if (backgroundColor != 0) {
            layoutRoot.setBackgroundColor(backgroundColor);
        }

        ImageView ivLeft = view.findViewById(R.id.ivLeft);
        if (leftResourceId != 0) {
            ivLeft.setImageResource(leftResourceId);
        }
        if (leftClickListener != null) {
            ivLeft.setOnClickListener(leftClickListener);
        }

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (titleColor != 0) {
            tvTitle.setTextColor(titleColor);
        }

        LinearLayout layoutRight = view.findViewById(R.id.layoutRight);
        if (rightClickListener != null) {
            layoutRight.setOnClickListener(rightClickListener);
        }

        ImageView ivRight = view.findViewById(R.id.ivRight);
        if (rightResourceId != 0) {
            ivRight.setImageResource(rightResourceId);
        }

        TextView tvRight = view.findViewById(R.id.tvRight);
        if (!TextUtils.isEmpty(rightText)) {
            tvRight.setText(rightText);
        }

        // ivArrow is final so both listeners below can capture it, which keeps the arrow icon in
        // step with the popup's visibility.
        final ImageView ivArrow = view.findViewById(R.id.ivArrow);
        LinearLayout llTitle = view.findViewById(R.id.llTitle);
        llTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check stops a second tap from re-showing an open popup, and the
                // arrow changes only when a show actually happens.
                if (popup != null && !popup.isShowing()) {
                    ivArrow.setImageResource(R.drawable.titlebar_arrow_up);
                    popup.show(root);
                }
            }
        });
        // This is called on popup directly, so popup must already be set. The listener also fires
        // when the popup closes itself through its backdrop or an item tap.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivArrow.setImageResource(R.drawable.titlebar_arrow_down);
            }
        });

        return view;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLeftClickListener(View.OnClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void setRightClickListener(View.OnClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    public void setLeftResourceId(int leftResourceId) {
        this.leftResourceId = leftResourceId;
    }

    public void setRightResourceId(int rightResourceId) {
        this.rightResourceId = rightResourceId;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    /**
     * This must be called before getView. Each later getView call replaces the popup's dismiss
     * listener with one tied to the newest arrow view.
     */
    public void setPopup(TitleBarPopup popup) {
        this.popup = popup;
    }
}
