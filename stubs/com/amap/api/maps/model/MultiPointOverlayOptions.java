package com.amap.api.maps.model;

/**
 * Stand-in for AMap's multi-point overlay options: the points' icon and anchor.
 */
public class MultiPointOverlayOptions {

    private BitmapDescriptor icon;
    private float anchorU = 0.5f;
    private float anchorV = 0.5f;

    public MultiPointOverlayOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MultiPointOverlayOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }
}
