/*
 * Capture callback for the scan camera: once a capture finishes, it hands the activity to
 * ScanActivity.createCameraPreview.
 */
package app.ui;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import com.galrifen.dogbreed.ScanActivity;

public final class ScanCaptureCallback extends CameraCaptureSession.CaptureCallback {
    public final ScanActivity activity;

    public ScanCaptureCallback(ScanActivity scanActivity) {
        this.activity = scanActivity;
    }

    @Override
    public final void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        super.onCaptureCompleted(session, request, result);
        // This runs on the thread of the handler the capture was issued with, which is the
        // activity's background handler in ScanSessionCallback.
        ScanActivity.createCameraPreview(this.activity);
    }
}
