/*
 * Session state callback for the scan camera. When the capture session is configured, it issues
 * one capture of the prepared request, and ScanCaptureCallback is notified on the activity's
 * background handler.
 */
package app.ui;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import com.galrifen.dogbreed.ScanActivity;

public final class ScanSessionCallback extends CameraCaptureSession.StateCallback {
    public final ScanActivity activity;
    public final CameraCaptureSession.CaptureCallback callback;
    public final CaptureRequest.Builder requestBuilder;

    public ScanSessionCallback(ScanActivity scanActivity, CaptureRequest.Builder builder, ScanCaptureCallback scanCaptureCallback) {
        this.activity = scanActivity;
        this.requestBuilder = builder;
        this.callback = scanCaptureCallback;
    }

    @Override
    public final void onConfigureFailed(CameraCaptureSession session) {
    }

    @Override
    public final void onConfigured(CameraCaptureSession session) {
        try {
            // This is a single capture, not a repeating request; the follow-up comes from
            // ScanCaptureCallback calling createCameraPreview when the capture completes. A
            // CameraAccessException is printed and the capture is not retried.
            session.capture(requestBuilder.build(), callback, activity.backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }
}
