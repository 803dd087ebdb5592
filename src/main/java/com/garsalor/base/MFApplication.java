/*
 * Application class that only logs its lifecycle and memory callbacks after passing each one to
 * the framework.
 */
package com.garsalor.base;

import android.app.Application;
import android.content.res.Configuration;
import android.util.Log;

public class MFApplication extends Application {

    private static final String TAG = "MFApplication";

    /**
     * A mutable static shared across the app; it starts at 0, and nothing here assigns it.
     */
    public static int RESULT_CODE_PERSONAL_INFO;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Log.d(TAG, "onTerminate");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.d(TAG, "onLowMemory");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // level is the trim level the system passes in, logged as a plain number.
        Log.d(TAG, "onTrimMemory: level = " + level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "onConfigurationChanged");
    }

}
