/*
 * Keeps a caller-supplied Intent and ServiceConnection and routes the parameterless start, bind,
 * unbind and stop operations of the inherited helper through them. Both fields start as null and
 * the getters return them as stored, so setIntent and setServiceConnection must be called before
 * any of these operations. defaultStart starts and then binds, and defaultStop reverses that
 * order. The interface's start and stop are left to subclasses.
 */
package com.bravino.libbase.service;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import com.bravino.libbase.service.impl.ServiceHelper;

public abstract class ECServiceHelper extends ServiceHelper {
    private ServiceConnection serviceConnection;
    private Intent intent;

    public ECServiceHelper(Context context) {
        super(context);
    }

    public ECServiceHelper(Context context, Class<?> cla) {
        super(context, cla);
    }

    //===========================Get=Set=================================

    public void setServiceConnection(ServiceConnection serviceConnection) {
        this.serviceConnection = serviceConnection;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    @Override
    public ServiceConnection getServiceConnection() {
        return serviceConnection;
    }

    ///===========================基本服务操作===========================
    @Override
    public void startService() {
        startService(getIntent());
    }

    @Override
    public void bindService() {
        // The two-argument form binds with Context.BIND_AUTO_CREATE.
        bindService(getIntent(), getServiceConnection());
    }

    @Override
    public void unbindService() {
        unbindService(getServiceConnection());
    }

    @Override
    public void stopService() {
        stopService(getIntent());
    }

    //===========================底层服务操作========================

    /**
     * 开启服务，并绑定
     */
    public void defaultStart() {
        // getService() is set only by the class-taking constructor or by setService, so one of
        // them must have run before this log line.
        Log.i(getTag(), getService().getSimpleName() + " -> start");
        startService();
        bindService();
    }

    /**
     * 结束服务，并解除绑定
     */
    public void defaultStop() {
        Log.i(getTag(), getService().getSimpleName() + " -> stop");
        // Unbinding comes before stopping because unbindService acts only while the service is
        // still listed as running.
        unbindService();
        stopService();
    }

}
