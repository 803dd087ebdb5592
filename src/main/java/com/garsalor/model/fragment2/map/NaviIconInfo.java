/*
 * Immutable pair of a display name and an integer type for a navigation choice, both fixed in the
 * constructor.
 */
package com.garsalor.model.fragment2.map;

public class NaviIconInfo {
    private String name;
    //1 高德，2 百度，3 腾讯
    private int type;

    public NaviIconInfo(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
