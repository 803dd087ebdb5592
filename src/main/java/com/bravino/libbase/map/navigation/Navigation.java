/*
 * Holds a Context for subclasses and converts a point between the two map coordinate systems named
 * by the methods, using a small offset-and-rotate formula. bdToGaoDe removes the offsets (0.0065,
 * 0.006) before it undoes the rotation. amapToBaidu applies the rotation first and then adds those
 * offsets back.
 */
package com.bravino.libbase.map.navigation;

import android.content.Context;

/**
 * 导航抽象实现类，用于实现{INavigation}接口，主要用于实现一些共有的方法。
 */
public abstract class Navigation implements INavigation {
    private final static String TAG = Navigation.class.getSimpleName();
    private Context context;

    public Navigation(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 百度地图转高德地图坐标系
     *
     * @param bd_lat 百度地图纬度
     * @param bd_lon 百度地图经度
     * @return 返回高德地图坐标
     */
    public double[] bdToGaoDe(double bd_lat, double bd_lon) {
        // Index 0 gets the cosine component and index 1 gets the sine component of the corrected
        // polar form, in the same degree units as the input.
        double[] gd_lat_lon = new double[2];
        // xPi is pi scaled by 3000 / 180, about 52.36. amapToBaidu builds the same factor inline,
        // so the two methods are near inverses.
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        gd_lat_lon[0] = z * Math.cos(theta);
        gd_lat_lon[1] = z * Math.sin(theta);
        return gd_lat_lon;
    }

    /**
     * 用于高德地图转百度地图
     */
    protected double[] amapToBaidu(double lng, double lat) {
        double[] baidu = new double[2];
        // Unlike bdToGaoDe, this method takes longitude first and returns [longitude, latitude].
        // The radius and angle nudges have the same sizes as in bdToGaoDe but the opposite sign.
        double x = lng, y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * (Math.PI * 3000.0 / 180.0));
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * (Math.PI * 3000.0 / 180.0));
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        baidu[0] = bd_lng;
        baidu[1] = bd_lat;
        return baidu;
    }
}
