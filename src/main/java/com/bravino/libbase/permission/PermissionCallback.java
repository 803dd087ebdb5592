/*
 * Told by PermissionUtils.check whether the requested permissions ended up granted.
 */
package com.bravino.libbase.permission;

public interface PermissionCallback {

    public void onSuccess();
    public void onFail();

}
