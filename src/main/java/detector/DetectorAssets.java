package detector;

import android.content.res.AssetManager;

import java.io.IOException;

/**
 * Opens and closes the object detector's label map asset; without it, load throws IOException.
 */
public final class DetectorAssets {
    public static void load(AssetManager assetManager) throws IOException {
        assetManager.open("labelmap.txt").close();
    }
}
