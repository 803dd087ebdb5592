/*
 * Abstract map base that keeps the Context given at construction and offers a location-permission
 * request whose result is reported to a callback. It implements none of the IMap lifecycle methods
 * itself.
 */
package com.bravino.libbase.map.base;

import android.content.Context;

import com.bravino.libbase.permission.PermissionCallback;
import com.bravino.libbase.permission.PermissionUtils;

public abstract class Map implements IMap {
    
    private Context context;

    public Map( Context context ) {
        this.context = context;
    }

    /**
     * 获取context<p>
     *
     * @return context
     */
    public Context getContext() {
        return context;
    }

    /**
     * 检测并申请定位权限<p>
     *
     * @param callback 权限申请结果回调
     */
    protected void addLocationPermission( PermissionCallback callback ) {
        // The stored context is used, so a null context from construction reaches
        // PermissionUtils.init.
        PermissionUtils.init(context).addLocation().check(callback);
    }
}
