/*
 * Checks what app startup sets up. RemoteConfig copies the bundled encrypted config to a file
 * named after the version, then refreshes it from remoteUrl when a WhistleActivity is created.
 * AppHelper's event logging is tested for how it pairs its parameters. Startup also schedules a
 * daily ReminderWork. A local HttpServer serves AES-encrypted config bytes and counts requests,
 * and awaitRefreshDone polls the refreshing flag so that each assertion sees a finished refresh.
 */
package com.galrifen.dogbreed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import androidx.work.*;

import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.SessionEventsState;
import com.hn.commons.BNBackgroundMessenger;
import com.ht.commons.reminder.ReminderWork;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.support.AppHelper;
import app.support.RemoteConfig;
import config.ConfigUtils;

@RunWith(AppTestRunner.class)
public class StartupServicesTest {
    private final DogWhistleApplication app = (DogWhistleApplication) RuntimeEnvironment.getApplication();

    @Test
    public void remoteConfigIsCopiedThenRefreshedFromRemoteUrl() throws Exception {
        RemoteConfig config = RemoteConfig.getInstance();
        File copy = localCopy();
        // The bundled values give a banner delay of 0.
        assertEquals(0, delay(config.values));
        awaitRefreshDone(config);
        assertEquals(0, delay(config.values)); // the unreachable default URL keeps the bundled values

        // Held in an AtomicReference so the server's handler thread sees it when the test swaps in
        // other bytes.
        AtomicReference<byte[]> served = new AtomicReference<>(encrypt("{\"Data\":{\"BannerShowDelay\":2500}}"));
        AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system choose a free port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/conf.bs", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(200, served.get().length);
            exchange.getResponseBody().write(served.get());
            exchange.close();
        });
        server.start();
        try {
            config.remoteUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/conf.bs";
            Robolectric.buildActivity(WhistleActivity.class).create();
            awaitRefreshDone(config);
            assertEquals(2500, delay(config.values));
            // The fetched bytes are saved verbatim to the local copy. They are then replaced with
            // text that cannot be decrypted, for the next fetch.
            byte[] saved = served.getAndSet("not a config".getBytes());
            assertArrayEquals(saved, Files.readAllBytes(copy.toPath()));

            Robolectric.buildActivity(WhistleActivity.class).create(); // fetched under 5 s ago: no refresh
            awaitRefreshDone(config);
            assertEquals(1, hits.get());
            // Backdating the last fetch by 6 s, past the 5 s window, makes the next activity start
            // fetch again, as hits going from 1 to 2 shows.
            config.fetchTime.setTime(System.currentTimeMillis() - 6000);
            Robolectric.buildActivity(WhistleActivity.class).create();
            awaitRefreshDone(config);
            assertEquals(2, hits.get());
            assertEquals(2500, delay(config.values)); // a config that does not decrypt keeps the old one
            assertArrayEquals(saved, Files.readAllBytes(copy.toPath()));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void bundledConfigIsCopiedOncePerVersion() throws Exception {
        awaitRefreshDone(RemoteConfig.getInstance());
        // The local copy is overwritten with a delay of 700. The app then starts again, and 700 is
        // read back, which shows that the bundled file is not copied over a copy that already
        // exists for this version.
        Files.write(localCopy().toPath(), encrypt("{\"Data\":{\"BannerShowDelay\":700}}"));
        RemoteConfig.instance = null; // the next process start of the same version
        BNBackgroundMessenger.getInstance().release();
        app.onCreate();
        assertEquals(700, delay(RemoteConfig.getInstance().values));
        awaitRefreshDone(RemoteConfig.getInstance());
    }

    @Test
    public void logEventPairsParamsAndNeedsTheLogger() {
        clearEvents();
        // An odd number of arguments leaves "unpaired" without a value. It is dropped, so the
        // event has only the SKU parameter.
        AppHelper.logEvent("Test_Event", "SKU", "sku_pro_inapp", "unpaired");
        Bundle params = events("Test_Event").get(0).params;
        assertEquals("sku_pro_inapp", params.getString("SKU"));
        assertEquals(1, params.size());

        // With no logger set, logWithParams records nothing, and the count stays at 1.
        AppHelper.eventLogger = null;
        AppHelper.logWithParams("Test_Event", new HashMap());
        assertEquals(1, events("Test_Event").size());
    }

    @Test
    public void startupSchedulesDailyReminderThatPostsNotification() throws Exception {
        Map<String, PeriodicWorkRequest> work = WorkManager.getInstance(app).uniqueWork;
        // Waits up to 100 × 50 ms for startup to enqueue its unique work.
        for (int i = 0; i < 100 && work.isEmpty(); i++) Thread.sleep(50);
        assertEquals(1, work.size());
        PeriodicWorkRequest request = work.values().iterator().next();
        assertEquals(ReminderWork.class, request.workerClass);
        assertEquals(TimeUnit.DAYS.toMillis(1), request.repeatIntervalMillis);

        // Running the worker directly returns Success and posts a notification whose content
        // intent opens MainActivity.
        assertTrue(new ReminderWork(app, new WorkerParameters()).doWork() instanceof ListenableWorker.Result.Success);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** The events of this name that the app-events stand-in holds. */
    static List<AppEvent> events(String name) {
        List<AppEvent> found = new ArrayList<>();
        // Collects every matching event across all sessions.
        for (Object session : ((HashMap<?, ?>) AppEventsLogger.collection.getData()).values())
            for (AppEvent event : ((SessionEventsState) session).accumulatedEvents) if (event.name.equals(name)) found.add(event);
        return found;
    }

    static void clearEvents() {
        ((HashMap<?, ?>) AppEventsLogger.collection.getData()).clear();
    }

    private File localCopy() throws Exception {
        // The copy lives in the files directory and is named after the app's versionName; it must
        // exist by the time this is called.
        File copy = new File(app.getFilesDir(), app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
        assertTrue(copy.exists());
        return copy;
    }

    private static int delay(Map values) {
        // Reads the nested Data → BannerShowDelay value.
        return ConfigUtils.getInt(values, new String[]{"Data", "BannerShowDelay"});
    }

    private static void awaitRefreshDone(RemoteConfig config) throws InterruptedException {
        // Polls up to 600 × 50 ms, which is 30 s.
        for (int i = 0; i < 600 && config.refreshing; i++) Thread.sleep(50);
        assertFalse(config.refreshing);
    }

    private static byte[] encrypt(String json) throws Exception {
        // Plain "AES" selects the provider's default mode, which for the standard JDK provider is
        // ECB with PKCS5 padding and no IV. The refresh assertions show that the app decrypts
        // these bytes.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("#14fxsr819^@1cip".getBytes(), "AES"));
        return cipher.doFinal(json.getBytes("UTF-8"));
    }
}
