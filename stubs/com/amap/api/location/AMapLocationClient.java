package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AMap's location client: reports the fixes of Android's LocationManager (the
 * newest last known fix first, then every update of the enabled providers) to its listener on
 * the main thread. With no provider enabled it reports one error location.
 */
public class AMapLocationClient implements LocationListener {

    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public boolean isStarted() {
        return started;
    }

    public void startLocation() {
        started = true;
        Location last = null;
        boolean anyProvider = false;
        for (String provider : manager.getProviders(true)) {
            if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                continue;
            }
            anyProvider = true;
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null && (last == null || fix.getTime() > last.getTime())) {
                last = fix;
            }
            // Without location permission these LocationManager calls throw SecurityException,
            // where AMap's client reports an error location to its listener instead.
            manager.requestLocationUpdates(provider, option.getInterval(), 0, this, Looper.getMainLooper());
        }
        final AMapLocation first = !anyProvider ? new AMapLocation(12, "no location provider is enabled")
                : last != null ? new AMapLocation(last) : null;
        if (first != null) {
            // Posted, so a listener set right after start still gets it.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    report(first);
                }
            });
        }
    }

    public void stopLocation() {
        started = false;
        manager.removeUpdates(this);
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    @Override
    public void onLocationChanged(Location location) {
        report(new AMapLocation(location));
    }

    private void report(AMapLocation location) {
        if (option.isOnceLocation()) {
            stopLocation();
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
