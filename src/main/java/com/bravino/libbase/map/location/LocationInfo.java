package com.bravino.libbase.map.location;

/**
 * 统一格式的位置信息<p>
 */
public class LocationInfo {

    private String time;// 定位时间
    private int type;// 定位类型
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

    public String getTime() {
        return time;
    }

    public void setTime( String time ) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType( int type ) {
        this.type = type;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude( double longitude ) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude( double latitude ) {
        this.latitude = latitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy( float accuracy ) {
        this.accuracy = accuracy;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry( String country ) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince( String province ) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity( String city ) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode( String cityCode ) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict( String district ) {
        this.district = district;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode( String adCode ) {
        this.adCode = adCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress( String address ) {
        this.address = address;
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi( String poi ) {
        this.poi = poi;
    }
}
