/*
 * Drives the permission flow from a Robolectric host activity. PermissionUtils asks for camera and
 * storage, which starts PermissionActivity. That activity shows a dialog listing the permissions,
 * its next button makes the system request, and the result reaches the shared callback, which
 * writes "success;" or "fail;" into calls. The tests cover a full grant, a partial denial, a
 * cancelled dialog, and permissions already granted, where no activity starts and onSuccess comes
 * at once.
 */
package com.bravino.libbase.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravino.libbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J22: PermissionUtils -> PermissionActivity with PermissionDialog -> PermissionCallback.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    /**
     * The order matches addCamera followed by addStorage, and is compared with the permissions
     * actually requested.
     */
    private static final String[] CAMERA_STORAGE = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final StringBuilder calls = new StringBuilder();
    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void onSuccess() {
            calls.append("success;");
        }

        @Override
        public void onFail() {
            calls.append("fail;");
        }
    };
    /**
     * JUnit creates a new test instance for each test, so each test gets its own host activity and
     * calls buffer.
     */
    private Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /** Asks for camera and storage from the host and opens the PermissionActivity it starts. */
    private PermissionActivity request() {
        PermissionUtils.init(host).addCamera().addStorage().check(callback);
        // check starts an activity instead of asking directly. The intent it used is replayed to
        // build PermissionActivity.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
    }

    @Test
    public void grantReachesOnSuccess() {
        PermissionActivity activity = request();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("温馨提示", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        // One row, one cell per permission asked for
        ViewGroup row = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.tablePermission)).getChildAt(0);
        assertEquals("拍照", ((TextView) row.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals("存储", ((TextView) row.getChildAt(1).findViewById(R.id.tvName)).getText().toString());

        // The system request happens only after the next button. This asserts it asked for both
        // permissions in order.
        dialog.findViewById(R.id.btnNext).performClick();
        assertArrayEquals(CAMERA_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Robolectric does not answer the request itself, so the result is delivered by hand with
        // the library's request code.
        activity.onRequestPermissionsResult(PermissionValue.REQUEST_CODE_PERMISSION, CAMERA_STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Runs anything posted to the main looper before the callback and finishing are asserted.
        shadowOf(getMainLooper()).idle();
        assertEquals("success;", calls.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void denialOrCancelledDialogReachesOnFail() {
        PermissionActivity activity = request();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNext).performClick();
        // One denial among the results is enough for onFail.
        activity.onRequestPermissionsResult(PermissionValue.REQUEST_CODE_PERMISSION, CAMERA_STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        shadowOf(getMainLooper()).idle();
        assertEquals("fail;", calls.toString());

        // Back key or outside touch closes the dialog without asking
        activity = request();
        // calls keeps its contents across both requests, so the cancelled dialog's fail is
        // appended to the first one.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(getMainLooper()).idle();
        assertEquals("fail;fail;", calls.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantedPermissionsAreNotAskedAgain() {
        // With both permissions already granted, check reports success right away, without idling
        // the looper, and starts nothing.
        shadowOf(host.getApplication()).grantPermissions(CAMERA_STORAGE);
        PermissionUtils.init(host).addCamera().addStorage().check(callback);
        assertEquals("success;", calls.toString());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
