package com.amap.api.maps.model;

/**
 * Stand-in for AMap's navigation parameters: the target point.
 */
public class NaviPara {

    private LatLng targetPoint;

    public void setTargetPoint(LatLng targetPoint) {
        this.targetPoint = targetPoint;
    }

    public LatLng getTargetPoint() {
        return targetPoint;
    }
}
