/*
 * Opens the camera only once the TextureView's surface exists, since the preview needs it as a
 * target. Size changes and frame updates are ignored. Returning true on destroy lets the
 * TextureView release the SurfaceTexture itself.
 */
package ui;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.galrifen.dogbreed.ScanActivity;

public final class TextureListener implements TextureView.SurfaceTextureListener {
    public final ScanActivity activity;

    public TextureListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.activity.openCamera();
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
