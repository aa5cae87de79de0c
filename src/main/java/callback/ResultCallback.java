package callback;

import android.Manifest;

import androidx.activity.result.ActivityResultCallback;

import com.galrifen.dogbreed.ScanActivity;

import java.util.Map;

/**
 * Kind 8: the camera permission answer; a grant starts the preview, a refusal leaves the scan
 * button to ask again.
 */
public final class ResultCallback implements ActivityResultCallback<Map<String, Boolean>> {
    public final ScanActivity activity;
    public final int kind;

    public ResultCallback(ScanActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Map<String, Boolean> result) {
        if (Boolean.TRUE.equals(result.get(Manifest.permission.CAMERA))) {
            this.activity.startCameraPreview();
        }
    }
}
