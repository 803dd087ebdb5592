package com.bravino.libbase.map.location;

/**
 * location更新监听回调<p>
 */
public interface LocationChangeListener {
    /**
     * 定位更新回调<p>
     *
     * @param lastLocationInfo 最新的位置信息
     */
    void onChanged( LocationInfo lastLocationInfo );
}
