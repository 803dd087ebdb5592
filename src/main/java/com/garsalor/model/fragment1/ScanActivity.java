/*
 * Scans QR codes with a ZBarView camera preview, passes the decoded text to jump and closes, so
 * each opening handles one scan. The activity is the view's delegate and receives results,
 * brightness changes and camera errors through it. The camera starts in onStart and stops in
 * onStop, but decoding starts only after the camera permission check succeeds; if the check fails,
 * the activity finishes.
 */
package com.garsalor.model.fragment1;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.common.view.titlebar.MFTitleBarAdapter;
import com.bravino.libbase.permission.PermissionCallback;
import com.bravino.libbase.permission.PermissionUtils;
import com.bravino.libbase.view.titlebar.MTitleBar;
import com.garsalor.R;
import com.garsalor.base.MFActivity;

public class ScanActivity extends MFActivity implements QRCodeView.Delegate {

    private static final String TAG = "ScanActivity";

    private MTitleBar titleBar;
    private ZBarView mZBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);

        setStatusBarColor(Color.BLACK);
        init(this);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.titleBar);
        mZBarView = findViewById(R.id.zbarview);
        mZBarView.setDelegate(this);
    }

    @Override
    protected void initTitleBar() {
        titleBar.load(new MFTitleBarAdapter.Builder(getContext())
                .setBackgroundColor(Color.BLACK)
                .setLeftResourceId(R.drawable.ic_back_white)
                .build());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The preview starts before the permission check; only decoding and the scan frame wait
        // for onSuccess.
        mZBarView.startCamera();
        PermissionUtils.init(getContext()).addCamera().check(new PermissionCallback() {
            @Override
            public void onSuccess() {
                mZBarView.startSpotAndShowRect();
            }

            @Override
            public void onFail() {
                finish();
            }
        });
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // A 200 ms vibration confirms the scan before the decoded text is passed to jump
        // unchanged.
        vibrate();
        jump(result);
        // Finishing here stops any further decoding and returns the user to the previous screen
        // after the jump.
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        Log.i(TAG, "onCameraAmbientBrightnessChanged: " + isDark);
        // The flashlight is only ever turned on here; a brighter scene does not turn it off.
        if (isDark) {
            mZBarView.openFlashlight();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        getUtils().toast("打开相机出错");
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    protected void onStop() {
        // The camera is released before super.onStop, so it is free while the activity is not
        // visible and restarts on the next onStart.
        mZBarView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZBarView.onDestroy();
        super.onDestroy();
    }
}
