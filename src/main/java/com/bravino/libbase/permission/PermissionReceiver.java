/*
 * Listens for the permission-state broadcast and hands its integer code to the PermissionResult
 * set beforehand.
 */
package com.bravino.libbase.permission;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PermissionReceiver extends BroadcastReceiver {

    private static final String TAG = "PermissionReceiver";

    /**
     * Must be set before a broadcast arrives; PermissionUtils sets it before registering.
     */
    private PermissionResult permissionResult;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PermissionValue.ACTION_RECIVER_PERMISSION.equals(intent.getAction()))
        {
            if (intent != null)
            {
                // Reads the code PermissionActivity placed under PERMISSION_STATE.
                int code = intent.getExtras().getInt(PermissionValue.PERMISSION_STATE);
                permissionResult.onResultState(code);
            }
        }
    }

    public void setPermissionResult(PermissionResult permissionResult)
    {
        this.permissionResult = permissionResult;
    }

}
