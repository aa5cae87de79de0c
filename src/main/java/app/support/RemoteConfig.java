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
            if (instance == null) {
                RemoteConfig remoteConfig2 = new RemoteConfig();
                instance = remoteConfig2;
                remoteConfig2.values = null;
                instance.initialized = false;
                instance.refreshing = false;
            }
            remoteConfig = instance;
        }
        return remoteConfig;
    }

    // Reads the whole stream and decrypts its content with AES; returns null on failure.
    public static String decryptStream(FileInputStream fileInputStream) {
        int read;
        byte[] bArr = new byte[1024];
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            do {
                read = fileInputStream.read(bArr);
                if (read >= 0) {
                    byteArrayOutputStream.write(bArr, 0, read);
                }
            } while (read >= 0);
            SecretKeySpec secretKeySpec = new SecretKeySpec("#14fxsr819^@1cip".getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(2, secretKeySpec);
            byte[] doFinal = cipher.doFinal(byteArrayOutputStream.toByteArray());
            byteArrayOutputStream.close();
            return new String(doFinal, "utf-8");
        } catch (Exception e2) {
            com.facebook.appevents.j_2.a("decrypt config failed: " + e2.getMessage());
            return null;
        }
    }

    public static Map load(String str) {
        String decryptStream;
        Map map;
        try (FileInputStream fileInputStream = new FileInputStream(str)) {
            decryptStream = decryptStream(fileInputStream);
            map = (Map) new JSONParser(8).parse(decryptStream);
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
        return map;
    }

    public final void refresh() {
        if (this.refreshing) {
            return;
        }
        this.refreshing = true;
        com.facebook.appevents.j_2.b("RemoteConfig", "do the real refreshing");
        new Thread(new ConfigRunnable(this, 1)).start();
    }

}
