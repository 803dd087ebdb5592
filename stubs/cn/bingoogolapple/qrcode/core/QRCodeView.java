package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the bingoogolapple scanner view. A camera scanner is a device: this plain view
 * keeps the state its start and stop calls set and decodes nothing. Results reach the app only
 * through its Delegate; a device without a camera gets onScanQRCodeOpenCameraError.
 */
public abstract class QRCodeView extends View {

    private Delegate delegate;
    private boolean cameraOpen;
    private boolean spotting;
    private boolean flashlightOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        if (!getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            delegate.onScanQRCodeOpenCameraError();
            return;
        }
        cameraOpen = true;
    }

    /**
     * Spots only while the camera is open.
     */
    public void startSpotAndShowRect() {
        spotting = cameraOpen;
    }

    public void openFlashlight() {
        flashlightOn = cameraOpen;
    }

    public void stopCamera() {
        cameraOpen = false;
        spotting = false;
        flashlightOn = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    public interface Delegate {

        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
