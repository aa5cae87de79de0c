/*
 * Holds one process-wide configuration object. getInstance lazily creates it with no values, and
 * load reads an encrypted file, decrypts it to JSON text and parses it into a Map. refresh starts
 * a background thread running ConfigRunnable and uses the refreshing flag to ignore calls while a
 * refresh is marked in progress. Decrypt and parse failures return null instead of throwing.
 */
package app.support;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.Date;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minidev.json.parser.JSONParser;

public final class RemoteConfig {
    public static RemoteConfig instance = null;
    public Context context;
    public String configPath;
    public Map values;
    public Date fetchTime;
    public boolean initialized;
    public boolean refreshing;
    public String remoteUrl;

    public static synchronized RemoteConfig getInstance() {
        RemoteConfig remoteConfig;
        synchronized (RemoteConfig.class) {
            // Under the class lock, threads that race on first access still create only one
            // instance.
            if (instance == null) {
                instance = new RemoteConfig();
                instance.values = null;
                instance.initialized = false;
                instance.refreshing = false;
            }
            remoteConfig = instance;
        }
        return remoteConfig;
    }

    // Reads the whole stream and decrypts its content with AES; returns null on failure.
    public static String decryptStream(FileInputStream input) {
        int read;
        byte[] buffer = new byte[1024];
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            do {
                // read returns -1 at end of stream, which stops the loop; each chunk of up to 1024
                // bytes is appended in order.
                read = input.read(buffer);
                if (read >= 0) {
                    output.write(buffer, 0, read);
                }
            } while (read >= 0);
            SecretKeySpec secretKeySpec = new SecretKeySpec("#14fxsr819^@1cip".getBytes(), "AES");
            // The bare "AES" transformation uses the provider's default mode and padding, so the
            // file must have been encrypted with the same settings.
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            byte[] decrypted = cipher.doFinal(output.toByteArray());
            output.close();
            return new String(decrypted, "utf-8");
        } catch (Exception e) {
            AppLog.error("decrypt config failed: " + e.getMessage());
            return null;
        }
    }

    public static Map load(String path) {
        String json;
        Map map;
        // Try-with-resources closes the file on both success and failure, and any exception there
        // makes load return null.
        try (FileInputStream input = new FileInputStream(path)) {
            json = decryptStream(input);
            // The result is cast to Map, so a file whose top-level JSON is an array throws a
            // ClassCastException, which is caught and turned into null.
            map = (Map) new JSONParser(JSONParser.IGNORE_CONTROL_CHAR).parse(json);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return map;
    }

    public final void refresh() {
        if (this.refreshing) {
            return;
        }
        this.refreshing = true;
        AppLog.debug("RemoteConfig", "do the real refreshing");
        // Loading runs on a new thread, so refresh returns to the caller immediately.
        new Thread(new ConfigRunnable(this, 1)).start();
    }

}
