/*
 * Exercises helper classes directly, without activities: a coroutine uncaught-exception dispatcher
 * and the PKCE, clamp, trace, drawable and database-header helpers. It also covers RecyclerView
 * scroll-bar estimates and a media loader factory with its opener, retriever and byte-buffer
 * decoder. The remaining tests cover access-token parsing, AnalyticsBridge in several roles,
 * app-event session tracking, first-frame reporting of a player and the data binding mapper list.
 * Each test builds its objects over the Robolectric application and checks returned values or
 * fields. Where a test changes static state such as SDK_INT or the current session, it sets a
 * fixed value again afterwards.
 */
package com.galrifen.dogbreed;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.content.*;
import android.content.res.AssetFileDescriptor;
import android.graphics.*;
import android.graphics.drawable.*;
import android.media.MediaMetadataRetriever;
import android.os.*;
import android.view.*;
import androidx.recyclerview.widget.*;
import app.frame.FrameDrawable;
import app.media.*;
import app.messaging.AnalyticsBridge;
import app.session.*;
import com.bumptech.glide.LibraryHelpers;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.appevents.internal.SessionInfo;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import androidx.core.graphics.Insets;
import java.io.*;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import androidx.core.view.WindowInsetsCompat;

@RunWith(AppTestRunner.class)
public class LibraryPartsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void uncaughtDispatcherBelowApi28() throws Exception {
        // At the default SDK level a dispatch leaves _preHandler pointing at the dispatcher
        // itself; at level 27 a dispatch clears it.
        app.crash.UncaughtDispatcher d = new app.crash.UncaughtDispatcher();
        d.dispatch(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new Exception());
        assertSame(d, ReflectionHelpers.getField(d, "_preHandler"));
        // SDK_INT is static, so the finally block sets it to 35 even if dispatch throws, keeping
        // level 27 out of later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        try {
            d.dispatch(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new Exception());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        assertNull(ReflectionHelpers.getField(d, "_preHandler"));
    }

    @Test
    public void pkceClampsTraceDrawableDbHeader() throws Exception {
        // A valid verifier maps to a fixed challenge, and a verifier containing '!' throws
        // instead.
        assertEquals("E9Melhoa2OwvFrEMTJguCHaoeK1t8URWbuGJSstw-cM", LibraryHelpers.generateCodeChallenge("dBjftJeZ4CVP-mB92K27uhbUJU1p1r_wW1gFWFOEjXk"));
        assertThrows(com.facebook.FacebookException.class, () -> LibraryHelpers.generateCodeChallenge("a".repeat(42) + "!"));
        // Verifiers of 128 characters pass, while 129 characters and null fail.
        assertTrue(LibraryHelpers.isValidCodeVerifier("a".repeat(128)) && !LibraryHelpers.isValidCodeVerifier("a".repeat(129)) && !LibraryHelpers.isValidCodeVerifier(null));
        // clamp(5, 0, 3) gives the upper bound 3 and clamp(-1, 0, 1) gives the lower bound 0, in
        // the int and float forms.
        assertEquals(asList(3, 0f), asList(LibraryHelpers.clamp(5, 0, 3), LibraryHelpers.clamp(-1f, 0f, 1f)));
        ShadowTrace.setEnabled(false);
        assertFalse(LibraryHelpers.isTraceEnabled());
        assertTrue(LibraryHelpers.getDrawable(app, R.drawable.d2h_button) instanceof BitmapDrawable);
        File db = new File(app.getCacheDir(), "db");
        // The version is read as a big-endian int at byte 60, so 258 written there in ByteBuffer's
        // default order reads back as 258. A 62-byte file ends before those four bytes and throws
        // IOException.
        Files.write(db.toPath(), ByteBuffer.allocate(64).putInt(60, 258).array());
        assertEquals(258, LibraryHelpers.readDatabaseVersion(db));
        Files.write(db.toPath(), new byte[62]);
        assertThrows(IOException.class, () -> LibraryHelpers.readDatabaseVersion(db));
    }

    @Test
    public void scrollBarEstimates() {
        // Twenty rows of 100 px are laid out in a 2000 px list, so child 10 starts at 1000 and
        // child 14 ends at 1500. The helper stub measures rows by top and bottom, with a start of
        // 1000 and 300 px of space.
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new GridLayoutManager(app, 1));
        list.setAdapter(new RecyclerView.Adapter() {
            public int getItemCount() { return 20; }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(app);
                item.setMinimumHeight(100);
                return new RecyclerView.ViewHolder(item) { };
            }
        });
        list.measure(0, 0);
        list.layout(0, 0, 100, 2000);
        OrientationHelper h = new OrientationHelper() {
            public int getDecoratedEnd(View v) { return v.getBottom(); }
            public int getDecoratedStart(View v) { return v.getTop(); }
            public int getStartAfterPadding() { return 1000; }
            public int getTotalSpace() { return 300; }
        };
        RecyclerView.State s = new RecyclerView.State() { public int getItemCount() { return 20; } };
        View a = list.getChildAt(10), z = list.getChildAt(14);
        RecyclerView.LayoutManager m = list.getLayoutManager();
        // Children 10 to 14 cover 500 px, or 100 px per row. With the first flag set, the offset
        // is 10 rows × 100 + (1000 - 1000) = 1000. Also setting the second flag counts the 5 rows
        // after position 14, giving 500, and clearing the first flag gives the bare position 10.
        // Extent is min(300, 500) with the flag and 5 rows without it. Range is 100 × 20 = 2000,
        // or 0 with no end child.
        assertEquals(asList(1000, 500, 10, 300, 5, 2000, 0), asList(LibraryHelpers.computeScrollOffset(s, h, a, z, m, true, false), LibraryHelpers.computeScrollOffset(s, h, a, z, m, true, true),
                LibraryHelpers.computeScrollOffset(s, h, a, z, m, false, false), LibraryHelpers.computeScrollExtent(s, h, a, z, m, true), LibraryHelpers.computeScrollExtent(s, h, a, z, m, false), LibraryHelpers.computeScrollRange(s, h, a, z, m, true),
                LibraryHelpers.computeScrollRange(s, h, a, null, m, true)));
    }

    @Test
    public void mediaStreamFactory() throws Exception {
        List<Class<?>> asked = new ArrayList<>();
        // The registry records every pair it is asked for and returns a plain loader, which the
        // factory built with 1 hands back unchanged.
        MultiModelLoaderFactory registry = (model, data) -> { asked.add(model); asked.add(data); return new SimpleModelLoader(0); };
        FileOpener opener = ((OpenerModelLoader) new MediaStreamFactory(0).createModelLoader(registry)).opener;
        assertTrue(new MediaStreamFactory(1).createModelLoader(registry) instanceof SimpleModelLoader);
        new MediaStreamFactory(3).createModelLoader(registry);
        assertEquals(1, ((WrappingModelLoader) new MediaStreamFactory().createModelLoader(registry)).kind);
        // Across the four factories the registry is asked only for these two pairs, in this order.
        assertEquals(asList(android.net.Uri.class, AssetFileDescriptor.class, SourceModel.class, InputStream.class), asked);
        File file = new File(app.getCacheDir(), "clip");
        Files.write(file.toPath(), "abc".getBytes());
        // Reading after close() throws IOException, so the opener's close really closes the
        // stream.
        InputStream in = (InputStream) opener.open(file);
        opener.close(in);
        assertThrows(IOException.class, in::read);
        // The descriptor covers offset 1, length 2, and metadata key 7 is registered for that same
        // slice. Getting "t" back shows setRetrieverSource passes the offset and length along with
        // the file descriptor.
        AssetFileDescriptor afd = new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 1, 2);
        ShadowMediaMetadataRetriever.addMetadata(org.robolectric.shadows.util.DataSource.toDataSource(afd.getFileDescriptor(), 1, 2), 7, "t");
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        new MediaStreamFactory().setRetrieverSource(retriever, afd);
        assertEquals("t", retriever.extractMetadata(7));
        ByteBuffer buffer = ByteBuffer.wrap(new byte[100]).put(0, (byte) 7);
        // With position 5 and limit 80, the copy has 80 bytes and starts with byte 0 (the 7). So
        // it runs from the buffer's start to its limit, and the buffer's position stays 5.
        buffer.limit(80).position(5);
        byte[] bytes = (byte[]) new MediaStreamFactory().decodeByteBuffer(() -> new FrameDrawable(new FrameDrawable.State(
                new FrameDrawable.FrameLoader(new app.decoder.FrameData(buffer)))), new app.options.Options()).get();
        assertEquals(asList(80, (byte) 7, 5), asList(bytes.length, bytes[0], buffer.position()));
        // Header factories built from the same string compare equal.
        assertEquals(new StringHeaderFactory("a"), new StringHeaderFactory("a"));
    }

    @Test
    public void accessTokens() throws Exception {
        // expires_at is read as milliseconds: the expiry reads back as 5000, long past, so the
        // token is not active.
        JSONObject json = new JSONObject("{version:1,token:'t',expires_at:5000,permissions:['a'],declined_permissions:[],"
                + "last_refresh:1,source:'WEB_VIEW',application_id:'id',user_id:'u'}");
        com.facebook.AccessTokenManager tokens = com.facebook.AccessTokenManager.Companion.getInstance();
        tokens.currentAccessToken = MediaStreamFactory.createFromJson(json);
        assertFalse(MediaStreamFactory.getCurrentAccessToken().expires.getTime() != 5000 || MediaStreamFactory.isCurrentAccessTokenActive());
        // put changes the same JSON object. Version 0 with a far-future expiry gives an active
        // token, and no current token counts as inactive. Version 2 is rejected with
        // FacebookException.
        tokens.currentAccessToken = MediaStreamFactory.createFromJson(json.put("version", 0).put("expires_at", Long.MAX_VALUE / 2));
        assertTrue(MediaStreamFactory.isCurrentAccessTokenActive());
        tokens.currentAccessToken = null;
        assertFalse(MediaStreamFactory.isCurrentAccessTokenActive());
        assertThrows(com.facebook.FacebookException.class, () -> MediaStreamFactory.createFromJson(json.put("version", 2)));
    }

    @Test
    public void analyticsBridgeRoles() throws Exception {
        CrashlyticsCore core = new CrashlyticsCore();
        // Built with null, the bridge acts as an event listener. onEvent forwards name and params
        // through the breadcrumb handler into the Crashlytics log as "$A$:" followed by JSON.
        AnalyticsBridge bridge = new AnalyticsBridge((Object) null);
        bridge.registerBreadcrumbHandler(new BreadcrumbHandler(core));
        Bundle params = new Bundle();
        params.putString("k", "v");
        bridge.onEvent(params, "x");
        // Waiting on an empty task queued behind the log write ensures the line exists before it
        // is read.
        core.controller.backgroundWorker.submit(() -> { }).get();
        assertEquals("$A$:{\"name\":\"x\",\"parameters\":{\"k\":\"v\"}}", core.controller.logLines.get(0).text);
        SharedPreferences prefs = app.getSharedPreferences("com.google.android.gms.appid", 0);
        // The first construction over the context empties the app-id preferences that hold
        // "restored". A second construction leaves a newly written "new" id in place.
        prefs.edit().putString("id", "restored").commit();
        new AnalyticsBridge(app);
        assertTrue(prefs.getAll().isEmpty());
        prefs.edit().putString("id", "new").commit();
        new AnalyticsBridge(app);
        assertEquals("new", prefs.getString("id", null));
        ScrimInsetsFrameLayout layout = new ScrimInsetsFrameLayout(app);
        bridge = new AnalyticsBridge((Object) layout);
        // Wrapping the layout, the bridge consumes the system window insets, returning none, and
        // stores them as the layout's Rect(1, 2, 3, 4). With no foreground drawable the layout
        // still skips drawing.
        assertEquals(Insets.NONE, bridge.onApplyWindowInsets(layout, new WindowInsetsCompat(new Insets(1, 2, 3, 4))).impl.getSystemWindowInsets());
        assertEquals(asList(new Rect(1, 2, 3, 4), true), asList(layout.insets, layout.willNotDraw()));
        layout.insetForeground = new ColorDrawable();
        // With a foreground drawable and a nonzero top inset, the layout draws.
        bridge.onApplyWindowInsets(layout, new WindowInsetsCompat(new Insets(0, 5, 0, 0)));
        assertFalse(layout.willNotDraw());
        // Wrapping a NavigationView, a selection with no item returns false, and then(null) yields
        // a task whose result is true.
        assertFalse(new AnalyticsBridge((Object) new com.google.android.material.navigation.NavigationView(app)).onMenuItemSelected(null, null));
        assertTrue(bridge.then(null).getResult());
    }

    @Test
    public void sessionTracking() {
        new AppEventsLogger(app);
        // The current session is static, so it is cleared before and after to keep other tests
        // from seeing it.
        ActivityLifecycleTracker.setCurrentSession(null);
        int events = AppEventsLogger.collection.getTotalEventCount();
        // Times are in ms. 1000 opens a session, and 6000 and 6500 stay in it. The session ends
        // with its last event at 6500, one interruption and one logged event.
        new DelayedTask(app, "Main", 1_000).run();
        SessionInfo first = ActivityLifecycleTracker.getCurrentSession();
        new DelayedTask(app, "Main", 6_000).run();
        new DelayedTask(app, "Main", 6_500).run();
        assertEquals(asList(1_000L, 6_500L, 1, events + 1),
                asList(first.getStartTime(), first.getLastEventTime(), first.getInterruptionCount(), AppEventsLogger.collection.getTotalEventCount()));
        // The gap up to 67000 starts a new session. That logs two more events and stores 67000 as
        // the start time in the default preferences.
        new DelayedTask(app, "Main", 67_000).run();
        assertEquals(events + 3, AppEventsLogger.collection.getTotalEventCount());
        assertEquals(67_000L, android.preference.PreferenceManager.getDefaultSharedPreferences(com.facebook.FacebookSdk.getApplicationContext())
                .getLong("com.facebook.appevents.SessionInfo.sessionStartTime", 0));
        ActivityLifecycleTracker.setCurrentSession(null);
    }

    @Test
    public void frameRendered() {
        // The collector records each sent flag and event, and the listener marks when the player
        // itself is told about the first frame.
        com.google.android.exoplayer2.ExoPlayerImpl player = new com.google.android.exoplayer2.ExoPlayerImpl(new com.google.android.exoplayer2.ExoPlayer.Builder(app));
        List<Object> sent = new ArrayList<>();
        player.analyticsCollector = new app.analytics.AnalyticsCollector() {
            public Object generateEventTime() { return "now"; }
            public void sendEvent(Object time, int flag, Object event) { sent.add(flag); sent.add(event); }
        };
        player.listeners.add(new com.google.android.exoplayer2.Player.Listener() { public void onRenderedFirstFrame() { sent.add("told"); } });
        Surface surface = new Surface(new SurfaceTexture(false));
        app.video.VideoEventDispatcher renderer = new app.video.VideoEventDispatcher(new app.player.PlayerListener(player));
        // The first report comes before the surface is the player's video output, yet it still
        // sends event 26 carrying the surface. Only the second report, after videoOutput is set,
        // also tells the listeners, giving five entries in all.
        new DelayedTask(renderer, surface, 5L).run();
        player.videoOutput = surface;
        new DelayedTask(renderer, surface, 6L).run();
        assertEquals(asList(26, surface, 26, "told"), asList(sent.get(0), ((app.event.FrameRenderedEvent) sent.get(1)).output, sent.get(2), sent.get(4)));
        assertEquals(5, sent.size());
        // Quitting the playback looper shuts down the player's playback loop after the test.
        player.internalPlayer.playbackLooper.quitSafely();
    }

    @Test
    public void dataBinderMappers() {
        // Three mappers are collected, with the commons module's mapper second.
        List<?> mappers = new DataBinderMapperImpl().collectDependencies();
        assertTrue(mappers.size() == 3 && mappers.get(1) instanceof com.hn.commons.DataBinderMapperImpl);
    }
}
