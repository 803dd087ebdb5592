package com.amap.api.maps.model;

/**
 * Stand-in for a point of AMap's multi-point overlay: its position and the caller's object.
 */
public class MultiPointItem {

    private final LatLng latLng;
    private Object object;

    public MultiPointItem(LatLng latLng) {
        this.latLng = latLng;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
