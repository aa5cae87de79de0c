/*
 * Tracks the camera device for ScanActivity. On open it stores the device and builds the preview.
 * On disconnect or error it closes the device and clears the field, so CaptureSessionCallback's
 * null check skips any session that finishes after the device is gone.
 */
package ui;

import android.hardware.camera2.CameraDevice;

import com.galrifen.dogbreed.ScanActivity;

public final class CameraStateCallback extends CameraDevice.StateCallback {
    public final ScanActivity activity;

    public CameraStateCallback(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOpened(CameraDevice camera) {
        this.activity.cameraDevice = camera;
        ScanActivity.createCameraPreview(this.activity);
    }

    @Override
    public final void onDisconnected(CameraDevice camera) {
        camera.close();
        this.activity.cameraDevice = null;
    }

    @Override
    public final void onError(CameraDevice camera, int error) {
        camera.close();
        this.activity.cameraDevice = null;
    }
}
