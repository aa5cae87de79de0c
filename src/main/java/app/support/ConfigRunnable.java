/*
 * Downloads the remote config over HTTP into a temporary file beside configPath, then swaps it in
 * only if RemoteConfig.load accepts it. refreshing is cleared in the outer finally, so it ends up
 * false on every path.
 */
package app.support;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Map;

/**
 * Kind 1 fetches the remote config file. A fetched file that parses replaces the local copy and
 * the values; on any failure the current values stay.
 */
public final class ConfigRunnable implements Runnable {
    public final RemoteConfig config;

    /**
     * kind is not kept, so run always fetches.
     */
    public ConfigRunnable(RemoteConfig config, int kind) {
        this.config = config;
    }

    @Override
    public final void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(config.remoteUrl).openConnection();
            try {
                // Only a 200 answer is written to disk; any other code is logged and the local
                // file stays as it is.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // Writing to a .tmp name first keeps a half-downloaded body from overwriting
                    // the working config.
                    File fetched = new File(config.configPath + ".tmp");
                    InputStream input = connection.getInputStream();
                    OutputStream output = new FileOutputStream(fetched);
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = input.read(buffer)) != -1) {
                        output.write(buffer, 0, read);
                    }
                    input.close();
                    output.close();
                    Map values = RemoteConfig.load(fetched.getPath());
                    // The fetched file replaces the old config only when it parses and the rename
                    // succeeds. Otherwise the temporary file is removed and the current values are
                    // kept.
                    if (values != null && fetched.renameTo(new File(config.configPath))) {
                        config.values = values;
                    } else {
                        fetched.delete();
                    }
                } else {
                    AppLog.debug("RemoteConfig", "fetch failed: HTTP " + connection.getResponseCode());
                }
            } finally {
                connection.disconnect();
            }
            // fetchTime is set after any HTTP answer, even one that is not 200, but not when an
            // exception is thrown.
            config.fetchTime = new Date();
        } catch (Exception e) {
            AppLog.debug("RemoteConfig", "fetch failed: " + e);
        } finally {
            config.refreshing = false;
        }
    }
}
