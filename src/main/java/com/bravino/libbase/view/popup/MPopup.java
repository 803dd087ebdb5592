package com.bravino.libbase.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Wraps a PopupWindow whose content view comes from getView().
 */
public abstract class MPopup {

    private Context context;
    private PopupWindow popup;

    public MPopup(Context context) {
        this.context = context;
        // getView() is called here, before any subclass constructor body runs. Subclasses may only
        // rely on state they assign inside getView.
        popup = new PopupWindow(getView(), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets the back key and touches outside close the popup.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public Context getContext() {
        return context;
    }

    /**
     * Throws ClassCastException if the popup was built with a non-Activity context.
     */
    public Activity getActivity() {
        return (Activity) getContext();
    }

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(context);
    }

    protected abstract View getView();

    public void setWidth(int width) {
        popup.setWidth(width);
    }

    public void setHeight(int height) {
        popup.setHeight(height);
    }

    /**
     * Shows in the Activity's window; gravity, x and y as in PopupWindow.showAtLocation.
     */
    public void showAtLocation(int gravity, int x, int y) {
        popup.showAtLocation(getActivity().getWindow().getDecorView(), gravity, x, y);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popup.setOnDismissListener(listener);
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public PopupWindow getPopup() {
        return popup;
    }
}
