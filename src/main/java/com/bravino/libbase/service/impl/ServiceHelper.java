/*
 * Implements the Intent-based service operations on the Context, guards them with the inherited
 * running check, and declares parameterless variants that subclasses supply. Start runs only when
 * the service is not running, and unbind and stop run only when it is. Bind always calls through.
 * The check uses the stored service name, not the Intent passed in, so both must refer to the same
 * service.
 */
package com.bravino.libbase.service.impl;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import com.bravino.libbase.service.base.MServiceHelper;

/**
 * ServiceHelper
 */
public abstract class ServiceHelper extends MServiceHelper {

    public ServiceHelper(Context context) {
        super(context);
    }

    public ServiceHelper(Context context, Class<?> cls) {
        super(context, cls);
    }

    //===========================================================

    /**
     * 启动服务，如果服务未运行则启动
     */
    public abstract void startService();

    @Override
    public void startService(Intent service) {
        // When the service is already running, the start is skipped and only a log line is
        // written.
        if (!isServiceRunning()) {
            Log.i(getTag(), "启动" + getServiceSimpleName());
            getContext().startService(service);
        } else {
            Log.i(getTag(), getServiceSimpleName() + "正在运行");
        }
    }

    //===========================================================

    /**
     * 绑定服务，默认使用BIND_AUTO_CREATE
     */
    public abstract void bindService();

    public void bindService(Intent service, ServiceConnection conn) {
        // BIND_AUTO_CREATE creates the service if it does not exist and keeps it alive while the
        // binding lasts.
        bindService(service, conn, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void bindService(Intent service, ServiceConnection conn, int flags) {
        Log.i(getTag(), "绑定" + getServiceSimpleName());
        // There is no running check here, because the bind flags decide whether the service gets
        // created.
        getContext().bindService(service, conn, flags);
    }

    //===========================================================

    /**
     * 没有bind则不unbind
     */
    public abstract void unbindService();

    @Override
    public void unbindService(ServiceConnection conn) {
        // The unbind is skipped when the service is not listed as running or when no connection is
        // set. Context.unbindService throws IllegalArgumentException for a connection that is not
        // registered.
        if (isServiceRunning()) {
            if (conn != null) {
                Log.e(getTag(), "解除" + getServiceSimpleName() + "绑定");
                getContext().unbindService(conn);
            } else {
                Log.e(getTag(), getServiceSimpleName() + " no bind");
            }
        } else {
            Log.e(getTag(), getServiceSimpleName() + "已解除绑定");
        }
    }

    //===========================================================

    /**
     * Service是否正在运行，则销毁
     */
    public abstract void stopService();

    @Override
    public void stopService(Intent service) {
        // Stopping only when the service is running avoids a call when nothing is there. If
        // clients are still bound, Context.stopService does not destroy the service.
        if (isServiceRunning()) {
            Log.e(getTag(), "停止" + getServiceSimpleName());
            getContext().stopService(service);
        } else {
            Log.e(getTag(), getServiceSimpleName() + "已停止运行");
        }
    }

    //===========================================================

}
