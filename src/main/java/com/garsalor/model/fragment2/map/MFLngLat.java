/*
 * Tracks a movement start point and reports whether a new position lies more than a given distance
 * from it. The distance comes from the inherited calculateLineDistance, and the start point moves
 * only when the threshold is passed. The Location overload also stores the location through
 * setLocation, which is where getAddress later reads the address from.
 */
package com.garsalor.model.fragment2.map;

import android.location.Location;

import com.garsalor.model.fragment2.map.gd.GDLngLat;

public class MFLngLat extends GDLngLat {

    private static final String TAG = "MFLngLat";

    /**
     * Both start coordinates begin at 0, so the first check measures from (0,0). Unless
     * minDistance is larger than that span, it reports movement and seeds the start point with the
     * first fix.
     */
    private double startLng; //移动起点经度
    private double startLat; //移动起点纬度

    public double getStartLng() {
        return startLng;
    }

    public void setStartLng(double startLng) {
        this.startLng = startLng;
    }

    public double getStartLat() {
        return startLat;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    /*
     * 判断当前位置的是否移动大于指定的距离值
     *
     */
    //1.通过location和minDistance判断是否移动大于指定的距离
    public boolean moveDistanceGreaterThan(Location location, float minDistance){
        //先保存当前位置
        setLocation(location);
        return moveDistanceGreaterThan(location.getLongitude(),location.getLatitude(),minDistance);
    }
    /*
     * 2.通过lng,lat和minDistance判断是否移动大于指定的距离
     * lng: longitude 经度
     * lat: latitude  纬度
     * minDistance  : 最小距离
     */
    public boolean moveDistanceGreaterThan(double lng,double lat,float minDistance){
        //如果移动的距离大于一定值，更新起点
        if( moveDistance(lng,lat) > minDistance){
            setStartLng(lng);
            setStartLat(lat);
            return true;
        }
        return false;
    }

    //3.计算当前位置和起点位置的距离
    public float moveDistance(double lng,double lat){
        return  calculateLineDistance(getStartLng(), getStartLat(), lng, lat);
    }

    /*
     * 获取位置的地址信息
     */
    public String getAddress(){
        // Reads the "Address" string from the extras of the location last stored with setLocation.
        return getLocation().getExtras().getString("Address");
    }

}
