/*
 * Tests the scanner that the home quick bar's first item opens. With the camera feature and
 * permission granted, a decoded result vibrates, opens its link and closes the scanner. With
 * neither granted, the scanner reports a camera error, asks for the permission, and closes when
 * that request is cancelled.
 */
package com.garsalor.model.fragment1;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Vibrator;

import com.bravino.libbase.permission.PermissionActivity;
import com.garsalor.AppTestBase;
import com.garsalor.web.MFWebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.garsalor.model.fragment1.MainFragmentTest.home;
import static com.garsalor.model.fragment1.MainFragmentTest.quickBar;
import static com.garsalor.model.fragment1.MainFragmentTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J11: the quick bar's scanner asks for the camera, and a scan result opens its link and closes it.
 */
public class ScanActivityTest extends AppTestBase {

    @Test
    public void resultVibratesOpensItsLinkAndCloses() throws Exception {
        // The camera feature and permission are set before opening the scanner, so it can start
        // without the error path the second test takes.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        quickBar(home(), 0).performClick();
        ScanActivity scan = next(ScanActivity.class);
        assertFalse(scan.isFinishing());

        // the scanner's delegate reports what it decoded
        String link = SERVER.getBaseUrl() + "/files/goods.html?id=1";
        scan.onScanQRCodeSuccess(link);
        // The shadow vibrator records the last vibration length: 200 ms here.
        assertEquals(200, shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // started() returns a url only for MFWebActivity, so a match means the link opened as a
        // web page.
        assertEquals(link, started());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void saysWhenTheCameraFailsAndClosesWhenItIsRefused() throws Exception {
        // No camera feature or permission is set, unlike the first test.
        quickBar(home(), 0).performClick();
        ScanActivity scan = next(ScanActivity.class);
        // no camera on this device
        toast("打开相机出错");
        // The permission screen starts after the error toast. Cancelling the latest dialog refuses
        // the request.
        next(PermissionActivity.class);
        ShadowDialog.getLatestDialog().cancel();
        // The scanner finishes only after the looper runs, so the test waits rather than checking
        // once.
        waitFor("the scanner to close", scan::isFinishing);
    }
}
