/*
 * Computes distances and a square search box between points given in degrees, treating the earth
 * as a sphere of radius 6371 km. getNearby turns a distance in km into degree offsets around one
 * point and returns the box as a raw Map. The getDistance overloads use the haversine formula, and
 * the string form first parses "lat,lng" pairs. rad converts degrees to radians for all of them.
 */
package com.bravino.libbase.utils;

import java.util.HashMap;
import java.util.Map;

public class CoordinatesUtils {

    private final static double EARTH_RADIUS = 6371.0;

    //已知一个点，然后给定一个距离，计算相应的范围值（正方形）
    //后台传经纬度  以及距离（单位千米）
    @SuppressWarnings("all")
    public static Map getNearby(double latitude, double longitude, double distance) {
        // Inverts the haversine formula for two points at the same latitude; dividing by
        // cos(latitude) widens the span toward the poles, e.g. 1 km gives about 0.009 degrees at
        // latitude 0 and about 0.018 at latitude 60.
        double lngOffset = Math.asin(Math.sin(distance / (2 * EARTH_RADIUS)) / Math.cos(latitude * Math.PI / 180)) * 2 * 180 / Math.PI;
        // Arc length over radius, in degrees: 1 km gives about 0.009 degrees.
        double latOffset = distance / EARTH_RADIUS * 180 / Math.PI;
        double minLng;
        double maxLng;
        double minLat;
        double maxLat;
        // The sign checks keep min no larger than max even when an offset comes out negative, as
        // with a negative distance.
        if( lngOffset < 0){
            minLng = longitude + lngOffset;
            maxLng = longitude - lngOffset;
        }else {
            minLng = longitude - lngOffset;
            maxLng = longitude + lngOffset;
        }
        if(latOffset < 0){
            minLat = latitude + latOffset;
            maxLat = latitude - latOffset;
        }else {
            minLat = latitude - latOffset;
            maxLat = latitude + latOffset;
        }
        // Keys are lowercase and every value is a Double in degrees.
        Map map = new HashMap<>();
        map.put("minlat",minLat);
        map.put("maxlat",maxLat);
        map.put("minlng",minLng);
        map.put("maxlng",maxLng);
        //均为度数
        return map;
    }

    //根据两经纬度获取两点间距离,返回的是km
    //传入经度和纬度数据，经纬度差，纬度差 + 余弦*经度差
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double x = radLat1 - radLat2;

        double y = rad(lng1) - rad(lng2);

        // Haversine central angle in radians; multiplying by the radius below gives km.
        double distance = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(x / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(y / 2), 2)));


        distance = distance * EARTH_RADIUS;

        // Rounds to four decimals of a km, e.g. 1.23456 becomes 12345.6, then 12346, then 1.2346.
        distance = Math.round(distance * 10000);
        return distance / 10000;
    }

    //根据两经纬度获取两点间距离,返回的是km
    //字符串组装  传入格式是 "纬度,经度"
    public static double getDistance(String lat1Str, String lat2Str) {
        // Each string needs a comma, or index 1 throws ArrayIndexOutOfBoundsException; a
        // non-number throws NumberFormatException.
        String[] lat1StrArray = lat1Str.split(",");
        String[] lat2StrArray = lat2Str.split(",");
        double lat1 = Double.valueOf(lat1StrArray[0].trim()).doubleValue();
        double lng1 = Double.valueOf(lat1StrArray[1].trim()).doubleValue();
        double lat2 = Double.valueOf(lat2StrArray[0].trim()).doubleValue();
        double lng2 = Double.valueOf(lat2StrArray[1].trim()).doubleValue();
        return getDistance(lat1, lng1, lat2, lng2);
    }

    /**
     * Converts an angle from degrees to radians.
     */
    private static double rad(double d) {
        return d * Math.PI / 180;
    }

}
