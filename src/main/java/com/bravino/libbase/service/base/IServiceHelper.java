/*
 * Declares a service helper's contract: start and stop entry points, accessors for the Intent and
 * ServiceConnection in use, and Intent-based start, bind, unbind and stop operations that mirror
 * those on Context.
 */
package com.bravino.libbase.service.base;

import android.content.Intent;
import android.content.ServiceConnection;

/**
 * IServiceHelper
 * @explain 服务辅助接口
 */

public interface IServiceHelper {

    void start();

    void stop();

    Intent getIntent();

    ServiceConnection getServiceConnection();

    void startService(Intent intent);

    void bindService(Intent intent, ServiceConnection conn, int flags);

    void unbindService(ServiceConnection conn);

    void stopService(Intent intent);
}
