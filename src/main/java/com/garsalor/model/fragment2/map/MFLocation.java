/*
 * Lazily creates one shared MFLocation using double-checked locking; the Context from the first
 * getInstance call is the one kept, and contexts passed later are ignored.
 */
package com.garsalor.model.fragment2.map;

import android.content.Context;

import com.garsalor.model.fragment2.map.gd.GDLocation;

public class MFLocation extends GDLocation {

    private static final String TAG = "MFLocation";
    private static MFLocation instance;

    private MFLocation(Context context) {
        super(context);
    }

    public static MFLocation getInstance(Context context){
        if (instance == null){
            synchronized (MFLocation.class){
                if(instance == null){
                    instance = new MFLocation(context);
                }
            }
        }
        return instance;
    }
}
