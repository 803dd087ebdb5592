package com.bravino.libbase.view.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.bravino.libbase.utils.ScreenLocation;

/**
 * Popup placed by an anchor view's position on screen.
 * Call {@link #setAnchorLocation(View)} before each show.
 */
public abstract class LocationPopup extends MPopup {

    private View anchor;
    private ScreenLocation anchorLocation;

    public LocationPopup(Context context) {
        super(context);
    }

    /**
     * Takes the anchor's screen position now; the anchor's window also hosts the popup.
     */
    public void setAnchorLocation(View anchor) {
        this.anchor = anchor;
        this.anchorLocation = new ScreenLocation(anchor);
    }

    public ScreenLocation getAnchorLocation() {
        return anchorLocation;
    }

    /**
     * Shows with its left edge at screen x and its top at the anchor's bottom, moved by the
     * offsets.
     */
    public void showAtBottom(int x, int xOffset, int yOffset) {
        getPopup().showAtLocation(anchor, Gravity.NO_GRAVITY, x + xOffset, getAnchorLocation().getBottom() + yOffset);
    }
}
