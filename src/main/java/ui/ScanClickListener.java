/*
 * Turns button clicks on ScanActivity into actions chosen by the kind given at construction. The
 * actions work through the activity's shared state: permissionLauncher, cameraId, textureView, the
 * launchingExternal flag and pickImageRequestCode.
 */
package ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.provider.MediaStore;
import android.view.View;

import app.ui.ScanHandoff;
import com.galrifen.dogbreed.AnalyzingActivity;
import com.galrifen.dogbreed.ScanActivity;

import androidx.core.content.ContextCompat;

/**
 * Kinds 0 and 1 close the scanner, 2 starts the camera, 3 switches camera, 4 picks a photo, 5 takes
 * the preview frame to the analysis screen.
 */
public final class ScanClickListener implements View.OnClickListener {
    public final ScanActivity activity;
    public final int kind;

    public ScanClickListener(ScanActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2:
                // With the permission already granted the preview starts directly. Otherwise the
                // request goes through permissionLauncher and the answer arrives in its callback.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    activity.startCameraPreview();
                } else {
                    activity.permissionLauncher.launch(new String[]{Manifest.permission.CAMERA});
                }
                return;
            case 3:
                // The open camera is closed before a new id is chosen, then the chosen one is
                // opened.
                activity.closeCamera();
                try {
                    String[] ids = ((CameraManager) activity.getSystemService(Context.CAMERA_SERVICE)).getCameraIdList();
                    // Switches between the first two ids of the camera list: if the second camera
                    // is selected, ids[0] is used, otherwise ids[1].
                    activity.cameraId = ScanActivity.isSecondCameraSelected(activity) ? ids[0] : ids[1];
                } catch (CameraAccessException e) {
                    // If the list cannot be read, cameraId stays unchanged and the same camera is
                    // reopened.
                    e.printStackTrace();
                }
                activity.openCamera();
                return;
            case 4:
                activity.launchingExternal = true;
                // The picked image returns to the activity's onActivityResult under
                // pickImageRequestCode.
                activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), activity.pickImageRequestCode);
                return;
            case 5:
                // The current preview frame is handed over through the static ScanHandoff.photo
                // before the scanner closes.
                ScanHandoff.photo = activity.textureView.getBitmap();
                activity.finish();
                activity.startActivity(new Intent(activity, AnalyzingActivity.class));
                return;
            default:
                // Kinds 0 and 1, and any kind without its own case, close the scanner.
                activity.finish();
                return;
        }
    }
}
