/*
 * Abstract location source on top of Map that holds one LocationChangeListener. A new listener
 * replaces the previous one, and getListener returns null until one is set.
 */
package com.bravino.libbase.map.location;

import android.content.Context;

import com.bravino.libbase.map.base.Map;

/**
 * 地图定位抽象<p>
 * 持有一个位置更新监听器<p>
 */
public abstract class MLocation extends Map {

    private LocationChangeListener listener;

    public MLocation( Context context ) {
        super(context);
    }

    /**
     * 设置位置更新监听<p>
     *
     * @param listener 监听对象
     */
    public void setLocationChangeListener( LocationChangeListener listener ) {
        this.listener = listener;
    }

    /**
     * 获取位置更新监听<p>
     *
     * @return 监听器
     */
    public LocationChangeListener getListener() {
        return listener;
    }

}
