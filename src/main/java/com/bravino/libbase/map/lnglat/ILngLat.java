package com.bravino.libbase.map.lnglat;

/**
 * Each point is given latitude first, then longitude.
 */
public interface ILngLat {
    /**
     * 获取两个经纬度的距离<p>
     *
     * @param lat1 纬度1
     * @param lng1 经度1
     * @param lat2 纬度2
     * @param lng2 经度2
     * @return 距离
     */
    float calculateLineDistance( double lat1, double lng1, double lat2, double lng2 );

}
