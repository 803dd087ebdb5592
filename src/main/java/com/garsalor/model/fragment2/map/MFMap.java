/*
 * Adds nothing to GDMap and only passes the context and map view through to its constructor.
 */
package com.garsalor.model.fragment2.map;

import android.content.Context;

import com.amap.api.maps.MapView;
import com.garsalor.model.fragment2.map.gd.GDMap;

public class MFMap extends GDMap {

    private final String TAG = "MFMap";

    public MFMap(Context context, MapView mapView) {
        super(context, mapView);
    }

}
