/*
 * Shows a full-width dropdown under an anchor view, listing text items separated by dividers and
 * reporting which item was tapped. getView inflates popup_titlebar and keeps its content
 * container, which setContentText fills. show sizes the window to run from the anchor's bottom to
 * the bottom of the screen. Tapping the backdrop only dismisses the popup, while tapping an item
 * dismisses it and then passes the item's index to the registered listener.
 */
package com.common.view.titlebar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravino.libbase.view.popup.LocationPopup;
import com.garsalor.R;

import java.util.List;

public class TitleBarPopup extends LocationPopup {

    private static final String TAG = "TitleBarPopup";
    private LinearLayout llContent;
    private OnTitleBarPopupClickListener listener;

    public TitleBarPopup(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected View getView() {
        View view = getLayoutInflater().inflate(R.layout.popup_titlebar, null);
        LinearLayout layoutRoot = view.findViewById(R.id.layoutRoot);
        layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // llContent is only assigned here, so setContentText relies on this view having been
        // inflated first.
        llContent = view.findViewById(R.id.llContent);

        return view;
    }


    public void show(View anchor) {
        setAnchorLocation(anchor);
        int screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        // For example, a 1920px display with the anchor's bottom at 200px gives a height of
        // 1720px, so the popup covers everything below the anchor.
        setHeight(screenHeight - getAnchorLocation().getBottom());
        showAtBottom(getAnchorLocation().getLeft(), 0, 0);
    }

    public void setContentText(List<String> list) {
        // Rows are appended rather than replaced, so a second call adds rows after the first set,
        // with indices starting again at 0. A divider comes before every item, including the
        // first.
        for (int i = 0; i < list.size(); i++) {
            llContent.addView(getDivider());
            llContent.addView(getItemView(i, list.get(i)));
        }
    }

    private View getItemView(final int position, String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(0xff474747);
        view.setTextSize(17);

        // At a display density of 3.0, 17dp becomes 51px on each side.
        int padding = dp2px(17);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the listener is notified; the listener is called
                // unchecked, so it must be registered before any item can be tapped.
                dismiss();
                listener.onContentClick(position);
            }
        });
        return view;
    }

    private View getDivider() {
        ImageView imageView = new ImageView(getContext());
        // A 1px minimum height makes the empty ImageView show as a thin line in the divider color.
        imageView.setMinimumHeight(1);
        imageView.setBackgroundColor(getContext().getResources().getColor(R.color.devider));
        return imageView;
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    public void setOnTitleBarPopupClickListener(OnTitleBarPopupClickListener listener) {
        this.listener = listener;
    }

    public interface OnTitleBarPopupClickListener {
        void onContentClick(int position);
    }

}
