package com.bravino.libbase.map.lnglat;

import android.location.Location;

/**
 * 经纬度计算抽象<p>
 * 保存最近一次的位置，距离的计算由子类实现<p>
 */
public abstract class LngLat implements ILngLat {

    /**
     * Null until setLocation is called.
     */
    private Location location;

    /**
     * 保存最新的位置<p>
     *
     * @param location 位置
     */
    public void setLocation( Location location ) {
        this.location = location;
    }

    /**
     * 获取最近一次保存的位置<p>
     *
     * @return 位置
     */
    public Location getLocation() {
        return location;
    }
}
