package callback;

import android.Manifest;

import androidx.activity.result.ActivityResultCallback;

import com.galrifen.dogbreed.ScanActivity;

import java.util.Map;

/**
 * Kind 8: the camera permission answer; a grant starts the preview, a refusal leaves the scan
 * button to ask again.
 */
public final class CameraPermissionCallback implements ActivityResultCallback<Map<String, Boolean>> {
    public final ScanActivity activity;

    public CameraPermissionCallback(ScanActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Map<String, Boolean> result) {
        if (Boolean.TRUE.equals(result.get(Manifest.permission.CAMERA))) {
            this.activity.startCameraPreview();
        }
    }
}
