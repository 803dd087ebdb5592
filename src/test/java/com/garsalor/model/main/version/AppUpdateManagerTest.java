/*
 * Checks the update flow that runs on login when SERVER reports version 1.0.1. The dialog shows
 * the server's remark and downloads the APK while its bar shows the state. It then starts the
 * package installer and opens the login screen. A forced update cannot be cancelled or closed, and
 * it stays open after a refused storage permission and after a failed download. Both tests edit
 * SERVER's version entry "0" in place and put back a saved copy in finally.
 */
package com.garsalor.model.main.version;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import com.bravino.libbase.permission.PermissionActivity;
import com.garsalor.App;
import com.garsalor.AppTestBase;
import com.garsalor.R;
import com.garsalor.model.main.MainActivity;
import com.garsalor.model.main.login.LoginActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J6: a server version unlike the app's offers the update, downloads the APK and installs it.
 */
public class AppUpdateManagerTest extends AppTestBase {

    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /** Logs in while the server offers version 1.0.1 with these fields. */
    private static MainActivity offer(JSONObject version, String... fields) throws Exception {
        // fields is read as name, value pairs; with an odd count the last read goes past the end
        // and throws ArrayIndexOutOfBoundsException.
        version.put("app_version", "1.0.1");
        for (int i = 0; i < fields.length; i += 2) {
            version.put(fields[i], fields[i + 1]);
        }
        // The version is changed before login so the check made on login sees the new values.
        return login();
    }

    private static JSONObject seedVersion() throws Exception {
        // Returns the live entry, not a copy, which is why callers save it as text before editing.
        return SERVER.data().getJSONObject("versions").getJSONObject("0");
    }

    private static void tap(DownloadProgressBar bar, String then) throws Exception {
        // The download completes later, so the bar's text is polled until it equals the expected
        // final text.
        bar.performClick();
        waitFor(then, () -> then.equals(bar.getText()));
    }

    @Test
    public void optionalUpdateDownloadsAndInstallsTheApk() throws Exception {
        JSONObject version = seedVersion();
        // Saved as text before any change, so finally can rebuild an untouched entry from it.
        String seed = version.toString();
        try {
            // Storage is granted up front, so the tap downloads at once instead of asking for the
            // permission.
            shadowOf(app()).grantPermissions(STORAGE);
            MainActivity main = offer(version);
            Dialog update = dialog();
            assertEquals(version.getString("remark"), ((TextView) update.findViewById(R.id.tvMsg)).getText().toString());
            // An optional update can be cancelled and shows its close icon.
            assertTrue(shadowOf(update).isCancelable());
            assertEquals(View.VISIBLE, update.findViewById(R.id.ivClose).getVisibility());

            DownloadProgressBar bar = update.findViewById(R.id.pBar);
            tap(bar, "下载完成");
            assertEquals(100, bar.getProgress());
            // The saved file, named after the offered version, must match the server's APK byte
            // for byte.
            byte[] apk = Files.readAllBytes(Paths.get("stubs/server/files/garsalor.apk"));
            assertArrayEquals(apk, Files.readAllBytes(Paths.get(App.getFilePath(), "garsalor-1.0.1")));

            // The install intent hands the file over through the FileProvider, then the login screen opens
            Intent[] install = new Intent[1];
            // A one-element array lets the lambda keep the intent it found, since a lambda cannot
            // assign a local variable.
            waitFor("the install intent", () -> (install[0] = shadowOf(app()).getNextStartedActivity()) != null);
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            // Querying the intent's content URI shows that the provider exposes the downloaded
            // file with its name and its full size.
            try (Cursor file = app().getContentResolver().query(install[0].getData(), null, null, null, null)) {
                assertTrue(file.moveToFirst());
                assertEquals("garsalor-1.0.1", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
                assertEquals(apk.length, file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
            }
            // After the installer intent, the next started activity is the login screen.
            assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
            assertTrue(main.isFinishing());
            assertFalse(update.isShowing());
        } finally {
            SERVER.data().getJSONObject("versions").put("0", new JSONObject(seed));
        }
    }

    @Test
    public void forcedUpdateStaysOpenAfterADenialAndAFailedDownload() throws Exception {
        JSONObject version = seedVersion();
        String seed = version.toString();
        try {
            // constraint_update "1" makes the update forced, and down_url points at a file SERVER
            // does not have.
            offer(version, "constraint_update", "1", "down_url", "/files/none.apk");
            Dialog update = dialog();
            assertFalse(shadowOf(update).isCancelable());
            assertEquals(View.GONE, update.findViewById(R.id.ivClose).getVisibility());

            // Storage refused: the bar can be tapped again
            DownloadProgressBar bar = update.findViewById(R.id.pBar);
            bar.performClick();
            // Without the permission, the tap opens PermissionActivity; cancelling its dialog is
            // the denial.
            next(PermissionActivity.class);
            ShadowDialog.getLatestDialog().cancel();
            // After the denial, the bar becomes clickable again.
            waitFor("the bar after the denial", bar::isClickable);

            // A file the server lacks: the bar says so and can be tapped again
            shadowOf(app()).grantPermissions(STORAGE);
            // With the permission granted, the download is attempted and fails on the missing
            // file.
            tap(bar, "下载失败");
            assertTrue(bar.isClickable());
            assertTrue(update.isShowing());
        } finally {
            SERVER.data().getJSONObject("versions").put("0", new JSONObject(seed));
        }
    }
}
