/*
 * Declares lifecycle callbacks mirroring the Activity and Fragment ones, with onCreate overloaded
 * with and without saved state, plus low-memory, hidden-change and state-saving hooks.
 */
package com.bravino.libbase.map.base;

import android.os.Bundle;

/**
 * 地图相关的生命周期方法<p>
 */
public interface IMap {

    void onCreate();

    void onCreate( Bundle savedInstanceState );

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onLowMemory();

    void onHiddenChanged( boolean hidden );

    void onSaveInstanceState( Bundle outState );

}
