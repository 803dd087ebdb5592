/*
 * Base for service helpers that stores a Context, a target service class with its full and simple
 * names, and a log tag. It checks whether that service is running by scanning ActivityManager's
 * running-service list. The running check matches on getServiceName and log messages use
 * getServiceSimpleName, so both are filled only by the class-taking constructor or by
 * setServiceName.
 */
package com.bravino.libbase.service.base;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.util.List;

/**
 * MServiceHelper
 * @explain 需要服务必定需要上下文context
 */

public abstract class MServiceHelper implements IServiceHelper {
    private Context context;
    private String tag = MServiceHelper.class.getSimpleName();
    private Class<?> service;
    private String serviceName;
    private String serviceSimpleName;

    public MServiceHelper(Context context) {
        this.context = context;
    }

    public MServiceHelper(Context context, Class<?> cls) {
        this(context);
        setService(cls);
        // The full name is what the running check compares against, and the simple name appears in
        // log text.
        setServiceName(cls.getName(), cls.getSimpleName());
    }

    /**
     * 获取上下文
     */
    public Context getContext() {
        return context;
    }

    public void setService(Class<?> cla) {
        this.service = cla;
    }

    public Class<?> getService() {
        return service;
    }

    /**
     * 设置服务名
     */
    public void setServiceName(String name, String simpleName) {
        this.serviceName = name;
        this.serviceSimpleName = simpleName;
    }

    /**
     * 获取服务名
     */
    public String getServiceName() {
        return serviceName;
    }

    public String getServiceSimpleName() {
        return serviceSimpleName;
    }

    /**
     * 设置TAG
     */
    public MServiceHelper setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /**
     * 获取TAG
     */
    public String getTag() {
        return tag;
    }

    /**
     * 服务是否正在运行
     */
    protected boolean isServiceRunning() {
        // With no service name set, the comparison against null never matches, so this reports not
        // running.
        return isServiceRunning(getServiceName());
    }

    protected boolean isServiceRunning(String serviceName) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for as many entries as the system will return.
        List<ActivityManager.RunningServiceInfo> serviceInfos = activityManager.getRunningServices(Integer.MAX_VALUE);
        for (int i = 0; i < serviceInfos.size(); i++) {
            // The match is on the fully qualified class name, so passing a simple name never finds
            // the service.
            if (serviceInfos.get(i).service.getClassName().equals(serviceName)) {
                isRunning = true;
                Log.d(getTag(), getServiceSimpleName() + " is running");
                break;
            }
        }
        return isRunning;
    }
}
