/*
 * Wraps a private SharedPreferences file named "Storage" with string and boolean getters and
 * putters, and also holds an ActivityUtils built from the same context.
 */
package com.bravino.libbase.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravino.libbase.activity.ActivityUtils;

public class StorageUtils {

    private static final String TAG = StorageUtils.class.getSimpleName();
    private ActivityUtils utils;
    private SharedPreferences sharedPreferences;

    public StorageUtils(Context context) {
        sharedPreferences = context.getSharedPreferences("Storage", Context.MODE_PRIVATE);
        utils = new ActivityUtils(context);
    }

    public ActivityUtils getUtils() {
        return utils;
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public SharedPreferences.Editor getEditor() {
        // Each call returns a new editor, so changes must be committed on the same editor they
        // were made on.
        return getSharedPreferences().edit();
    }

    public String getString(String name, String defValue) {
        return getSharedPreferences().getString(name, defValue);
    }

    public String getString(String name) {
        // A missing key gives "".
        return getString(name, "");
    }

    public void putString(String name, String value) {
        // commit writes synchronously, and its success result is discarded.
        getEditor().putString(name, value).commit();
    }

    public Boolean getBoolean(String name, Boolean defValue) {
        return getSharedPreferences().getBoolean(name, defValue);
    }

    public Boolean getBoolean(String name) {
        // A missing key reads as false.
        return getBoolean(name, false);
    }

    public void putBoolean(String name, Boolean value) {
        getEditor().putBoolean(name, value).commit();
    }
}
