/*
 * Drains frames from an ImageReader, logging each frame's width and height and then discarding it.
 */
package app.ui;

import android.media.Image;
import android.media.ImageReader;

import com.galrifen.dogbreed.ScanActivity;

public final class ScanImageListener implements ImageReader.OnImageAvailableListener {
    public final ScanActivity activity;

    public ScanImageListener(ScanActivity scanActivity) {
        this.activity = scanActivity;
    }

    @Override
    public final void onImageAvailable(ImageReader reader) {
        // acquireLatestImage skips older queued frames and may return null when no frame is ready.
        Image image = reader.acquireLatestImage();
        if (image != null) {
            app.support.AppLog.debug(this.activity.logTag, "onImageAvailable" + image.getWidth() + " " + image.getHeight());
            // Closing returns the buffer to the reader; without it the reader stops handing out
            // images once its maximum is reached.
            image.close();
        }
    }
}
