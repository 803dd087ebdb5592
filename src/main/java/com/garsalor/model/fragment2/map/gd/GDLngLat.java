/*
 * Computes straight-line distances in meters between two longitude/latitude points. The points can
 * be given as "lng,lat" strings, as separate coordinate strings or as doubles; the string forms
 * parse their input and delegate to the double version.
 */
package com.garsalor.model.fragment2.map.gd;

import com.bravino.libbase.map.lnglat.LngLat;

public class GDLngLat extends LngLat {


    //通过经纬度数据计算距离
    public float calculateLineDistance(String startLngLat,String endLngLat){

        // Only the first two comma-separated parts are used, longitude first. A string without a
        // comma throws ArrayIndexOutOfBoundsException, and a non-number throws
        // NumberFormatException in Double.valueOf.
        String[] startLngLats = startLngLat.split("\\,");
        String[] endLngLats = endLngLat.split("\\,");

        return calculateLineDistance(
                startLngLats[0],startLngLats[1],
                endLngLats[0],endLngLats[1]
        );
    }

    public float calculateLineDistance(String lng1, String lat1, String lng2, String lat2) {
        return calculateLineDistance(
                Double.valueOf(lng1),Double.valueOf(lat1),
                Double.valueOf(lng2),Double.valueOf(lat2)
        );
    }

    @Override
    public float calculateLineDistance(double lng1,double lat1,double lng2,double lat2){

        // An end point of exactly (0,0) is treated as unset and gives 0 instead of a distance.
        if(lng2 == 0 && lat2 == 0 ){
            return 0;
        }

        double RAD = 0.01745329251994329; // 角度转弧度

        double D = 1.27420015798544E07; // 地球的直径（米）

        double x, y, z;

        double startLng = lng1 * RAD;
        double startLat = lat1 * RAD;

        double endLng = lng2 * RAD;
        double endLat = RAD * lat2;

        // Both points become unit vectors, and their chord length c gives the arc as asin(c/2)
        // times the diameter. For example, two equator points 1 degree apart give c = 0.017453 and
        // asin(0.0087265) = 0.0087266 rad; times D, that is about 111195 m.
        x = Math.cos(startLng) * Math.cos(startLat) - Math.cos(endLng) * Math.cos(endLat);
        y = Math.cos(startLat) * Math.sin(startLng) - Math.cos(endLat) * Math.sin(endLng);
        z = Math.sin(startLat) - Math.sin(endLat);
        double distance = Math.sqrt(x * x + y * y + z * z);
        return (float) (Math.asin(distance / 2) * D);
    }
}
