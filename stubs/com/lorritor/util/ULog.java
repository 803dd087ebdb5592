package com.lorritor.util;

import android.util.Log;

/**
 * Stand-in for the identity SDK's logger: writes to android.util.Log.
 */
public class ULog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
