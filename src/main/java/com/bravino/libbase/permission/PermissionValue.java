/*
 * Shared keys, action name and codes that tie PermissionUtils, PermissionActivity and
 * PermissionReceiver together through intents.
 */
package com.bravino.libbase.permission;

public class PermissionValue {

    public static final String PERMISSION_INFO = "info";
    public static final String PERMISSION_STATE = "state";
    public static final String ACTION_RECIVER_PERMISSION = "com.bravino.receiver.permission";
    public static final int STATE_CODE_SUCCESS = 0, STATE_CODE_FAIL = 1;
    public static final int REQUEST_CODE_PERMISSION = 101;

}
