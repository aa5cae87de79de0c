/*
 * Handles the step after CameraStateCallback opens the device. When the capture session is
 * configured, it stores the session in ScanActivity. It then sets continuous-picture autofocus on
 * the shared previewRequestBuilder and repeats that request on the activity's background handler.
 */
package ui;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.util.Log;

import com.galrifen.dogbreed.ScanActivity;

/**
 * Starts the repeating preview request once the session is ready.
 */
public final class CaptureSessionCallback extends CameraCaptureSession.StateCallback {
    public final ScanActivity activity;

    public CaptureSessionCallback(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfigured(CameraCaptureSession session) {
        // The device may already have been closed and nulled by CameraStateCallback while the
        // session was configuring; the session is then dropped.
        if (activity.cameraDevice == null) {
            return;
        }
        activity.captureSession = session;
        activity.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
        try {
            // No capture callback is passed, so per-frame results are not observed. An access
            // failure is only printed and the preview does not start.
            session.setRepeatingRequest(activity.previewRequestBuilder.build(), null, activity.backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onConfigureFailed(CameraCaptureSession session) {
        // A failed configuration is only logged; nothing retries or reopens the camera.
        Log.e("ScanActivity", "Camera preview session configuration failed");
    }
}
