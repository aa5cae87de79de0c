package detector;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The object detector's labels, one per line of the label map asset.
 */
public final class DetectorAssets {
    public static List<String> labels = new ArrayList<>();

    public static void load(AssetManager assetManager) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open("labelmap.txt"), StandardCharsets.UTF_8));
        List<String> list = new ArrayList<>();
        String line;
        while ((line = reader.readLine()) != null) {
            list.add(line);
        }
        reader.close();
        labels = list;
    }
}
