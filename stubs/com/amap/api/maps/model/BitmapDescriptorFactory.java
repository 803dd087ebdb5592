package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.BitmapFactory;

/**
 * Stand-in for AMap's icon factory: decodes the app's image resources.
 */
public class BitmapDescriptorFactory {

    private static Context context;

    /**
     * MapView calls this, so icons can be made once a map exists.
     */
    public static void init(Context context) {
        BitmapDescriptorFactory.context = context.getApplicationContext();
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(BitmapFactory.decodeResource(context.getResources(), resId));
    }
}
