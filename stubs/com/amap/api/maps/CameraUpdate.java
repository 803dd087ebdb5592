package com.amap.api.maps;

/**
 * Stand-in for AMap's camera change: the zoom level AMap.moveCamera moves to.
 */
public final class CameraUpdate {

    final float zoom;

    CameraUpdate(float zoom) {
        this.zoom = zoom;
    }
}
