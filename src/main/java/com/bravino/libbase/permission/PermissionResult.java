/*
 * Receives the raw state code, STATE_CODE_SUCCESS or STATE_CODE_FAIL, from the receiver.
 */
package com.bravino.libbase.permission;

public interface PermissionResult {

    public void onResultState(int code);

}
