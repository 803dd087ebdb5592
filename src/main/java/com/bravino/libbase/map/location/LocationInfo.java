/*
 * Gathers one location fix in a single shape: time, type, coordinates, accuracy, and the address
 * from country down to point of interest. Each field is filled through its own setter, in any
 * order. A field never set keeps the Java default, which is null for strings and zero for numbers.
 */
package com.bravino.libbase.map.location;

/**
 * 统一格式的位置信息<p>
 */
public class LocationInfo {

    /**
     * Kept as the string the caller passes; nothing here parses or checks its format.
     */
    private String time;// 定位时间
    private int type;// 定位类型
    /**
     * Until set, longitude and latitude stay 0.0, which is also a real coordinate, so an unset
     * position looks the same as one at 0,0.
     */
    private double longitude;// 经度
    private double latitude;// 纬度
    private float accuracy;// 精度（米）
    private String country;// 国家
    private String province;// 省
    private String city;// 城市
    private String cityCode;// 城市编码
    private String district;// 城区
    private String adCode;// 地区编码
    private String address;// 地址
    private String poi;// 兴趣点名称

    public void setTime( String time ) {
        this.time = time;
    }

    public void setType( int type ) {
        this.type = type;
    }

    public void setLongitude( double longitude ) {
        this.longitude = longitude;
    }

    public void setLatitude( double latitude ) {
        this.latitude = latitude;
    }

    public void setAccuracy( float accuracy ) {
        this.accuracy = accuracy;
    }

    public void setCountry( String country ) {
        this.country = country;
    }

    public void setProvince( String province ) {
        this.province = province;
    }

    public void setCity( String city ) {
        this.city = city;
    }

    public void setCityCode( String cityCode ) {
        this.cityCode = cityCode;
    }

    public void setDistrict( String district ) {
        this.district = district;
    }

    public void setAdCode( String adCode ) {
        this.adCode = adCode;
    }

    public void setAddress( String address ) {
        this.address = address;
    }

    public void setPoi( String poi ) {
        this.poi = poi;
    }
}
