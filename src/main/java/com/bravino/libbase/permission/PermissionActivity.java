/*
 * Shows the explanation dialog built from the PermissionInfo extra and asks the system for every
 * listed permission when its button is pressed. It reports the outcome as a local broadcast on
 * ACTION_RECIVER_PERMISSION carrying STATE_CODE_SUCCESS or STATE_CODE_FAIL. Both paths end with
 * the dialog dismissed, and the dismiss listener then finishes the activity, so the activity lives
 * only as long as its dialog.
 */
package com.bravino.libbase.permission;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class PermissionActivity extends AppCompatActivity {

    private static final String TAG = "PermissionActivity";

    /**
     * Kept as a field so the anonymous listeners can pass the activity as a Context.
     */
    private PermissionActivity context = this;
    private PermissionDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadDialog();
    }

    private void loadDialog()
    {
        dialog = new PermissionDialog(context);
        // The extra must be present; PermissionUtils.startActivity puts it there before launching.
        final PermissionInfo info = (PermissionInfo) getIntent().getSerializableExtra(PermissionValue.PERMISSION_INFO);
        dialog.setTitle(info.getTitle());
        dialog.setContent(info.getContent());
        dialog.setPermissionItem(info.getItems());
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds the request from the same items the dialog shows, in the same order.
                String[] permissions = new String[info.getItems().size()];
                for (int i = 0; i < info.getItems().size(); i++) {
                    permissions[i] = info.getItems().get(i).getPermission();
                }
                requestPermission(permissions, PermissionValue.REQUEST_CODE_PERMISSION);
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Back key or outside touch: nothing was asked, so report a failure rather than
                // leave the callback and its receiver waiting.
                Intent intent = new Intent(PermissionValue.ACTION_RECIVER_PERMISSION);
                intent.putExtra(PermissionValue.PERMISSION_STATE, PermissionValue.STATE_CODE_FAIL);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
        // Runs after both the cancel path and the dismiss in onRequestPermissionsResult, so this
        // one place closes the activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();
    }

    private void requestPermission(String[] permissions, int requestCode)
    {
        // The system's answer arrives in onRequestPermissionsResult with this same request code.
        ActivityCompat.requestPermissions(context, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionValue.REQUEST_CODE_PERMISSION == requestCode)
        {
            Intent intent = new Intent(PermissionValue.ACTION_RECIVER_PERMISSION);
            // An empty result (an interrupted request) and a single denied permission are each enough
            // to report STATE_CODE_FAIL for the whole request.
            intent.putExtra(PermissionValue.PERMISSION_STATE, grantResults.length > 0
                    ? PermissionValue.STATE_CODE_SUCCESS : PermissionValue.STATE_CODE_FAIL);
            // Example: results GRANTED, DENIED start as SUCCESS, and the second entry overwrites
            // that with FAIL.
            for (int grantResult : grantResults)
            {
                if (grantResult != PackageManager.PERMISSION_GRANTED)
                {
                    intent.putExtra(PermissionValue.PERMISSION_STATE, PermissionValue.STATE_CODE_FAIL);
                }
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            // The broadcast is already sent, and dismiss does not fire the cancel listener, so
            // only one state reaches the receiver.
            dialog.dismiss();
        }
    }

}
