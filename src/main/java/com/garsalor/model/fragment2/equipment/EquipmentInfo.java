/*
 * Holds one equipment site: its code, address, region, distance and pictures, plus a coordinate
 * string that is parsed into longitude and latitude on demand. getLng and getLat each split the
 * coordinate again through getLngLat. A malformed or missing coordinate gives 0 for both instead
 * of an exception.
 */
package com.garsalor.model.fragment2.equipment;

import java.util.List;

public class EquipmentInfo {
    private String v_code;
    private String address;
    //坐标 "经度,纬度"
    private String coordinate;
    private String region_name;
    private String region_code;
    //距离（千米）
    private String distance;
    private String pic;
    private List<String> pics;

    public String getV_code() {
        return v_code;
    }

    public void setV_code(String v_code) {
        this.v_code = v_code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    /**
     * {lng, lat} from coordinate "lng,lat"; {0, 0} when it is missing or not two numbers, which
     * the map skips.
     */
    public double[] getLngLat() {
        // A null coordinate, a string with fewer than two parts and a non-numeric part each throw,
        // and the catch turns each case into {0, 0}. Example: "120.1,30.2" gives {120.1, 30.2},
        // and "120.1,30.2,9" gives the same because only the first two parts are read.
        try {
            // The escaped comma in the regex splits exactly as a plain comma would.
            String[] lngLat = coordinate.split("\\,");
            return new double[]{Double.valueOf(lngLat[0]), Double.valueOf(lngLat[1])};
        } catch (Exception e) {
            return new double[]{0, 0};
        }
    }

    /**
     * Nothing is cached, so each call parses the string again.
     */
    public double getLng() {
        return getLngLat()[0];
    }

    public double getLat() {
        return getLngLat()[1];
    }
}
