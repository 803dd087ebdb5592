package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's multi-point overlay: keeps its options, items and enabled state; nothing
 * is drawn.
 */
public class MultiPointOverlay {

    private final MultiPointOverlayOptions options;
    private List<MultiPointItem> items = new ArrayList<>();
    private boolean enable;

    public MultiPointOverlay(MultiPointOverlayOptions options) {
        this.options = options;
    }

    public void setItems(List<MultiPointItem> items) {
        this.items = new ArrayList<>(items);
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
