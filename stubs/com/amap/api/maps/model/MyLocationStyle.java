package com.amap.api.maps.model;

/**
 * Stand-in for AMap's my-location style. The map reads the interval for its location fixes.
 */
public class MyLocationStyle {

    /**
     * Icon, colours and type are kept but never drawn, unlike AMap's visible my-location marker.
     */
    private BitmapDescriptor myLocationIcon;
    private long interval = 1000;
    private int strokeColor;
    private int radiusFillColor;
    private int myLocationType;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        myLocationIcon = icon;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }
}
