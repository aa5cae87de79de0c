/*
 * Exercises the breed scan path under Robolectric. ScanActivity asks for the camera, opens a
 * preview through the shadowed camera device and, on capture or gallery pick, leaves a bitmap in
 * ScanHandoff.photo and starts AnalyzingActivity. AnalyzingActivity gets its reply from the
 * background messenger, whose shadow answers with text given to setAnswer; the result layout stays
 * hidden until three seconds of looper time pass, then shows breed names, ratios and picture
 * loads. Picture loads are routed to a dead local proxy, so each one appears as a failure under
 * the Glide log tag, which awaitPictureRequests reads back. restore puts back the proxy selector,
 * the messenger answer and ScanHandoff.photo after every test.
 */
package com.galrifen.dogbreed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.*;
import android.hardware.camera2.impl.CameraDeviceImpl;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;

import app.ui.ScanHandoff;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController;

import java.net.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import app.support.EventDispatcher;
import chatsdk.ShadowBNBackgroundMessenger;
import com.hn.commons.BNBackgroundMessenger;
import org.robolectric.android.controller.ActivityController;

@RunWith(AppTestRunner.class)
@Config(shadows = BreedScanTest.ShadowCameraDevice.class)
public class BreedScanTest {
    /**
     * Prefix expected before each breed picture file in the failure logs; as the expected values
     * show, the file name is the breed lowercased with spaces as underscores.
     */
    private static final String PICTURES = "https://example.com/breeds/";
    /**
     * Default selector in effect before each test, put back in restore so the proxy routing does
     * not carry into other tests.
     */
    private ProxySelector savedSelector;

    /** As on a device, a null session handler means the caller's looper (Robolectric's camera shadow needs one). */
    @Implements(value = CameraDeviceImpl.class, isInAndroidSdk = false)
    public static class ShadowCameraDevice extends ShadowCameraDeviceImpl {
        /**
         * Surfaces passed to the last createCaptureSession, kept so a test can check the image
         * reader's surface was among the session outputs.
         */
        List<Surface> outputs;
        /**
         * Set when close runs, so a test can tell the device was released when the activity was
         * torn down.
         */
        boolean closed;

        @Implementation
        @Override
        protected void createCaptureSession(List<Surface> outputs, CameraCaptureSession.StateCallback callback, Handler handler) throws CameraAccessException {
            this.outputs = outputs;
            super.createCaptureSession(outputs, callback, handler != null ? handler : new Handler(Looper.myLooper()));
        }

        @Implementation
        @Override
        protected void close() {
            closed = true;
            super.close();
        }
    }

    /** Picture loads go to a proxy on a closed local port: none reaches the network, each ends in the loader's failure log. */
    @Before
    public void routeImageLoadsToClosedLocalPort() throws Exception {
        InetSocketAddress closedPort;
        // Port 0 lets the system pick a free loopback port; try-with-resources closes the socket
        // at once, leaving an address nothing listens on.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = (InetSocketAddress) socket.getLocalSocketAddress();
        }
        savedSelector = ProxySelector.getDefault();
        // Every connection resolved through the default selector now goes to that closed address.
        ProxySelector.setDefault(ProxySelector.of(closedPort));
    }

    @After
    public void restore() {
        ProxySelector.setDefault(savedSelector);
        // Resets the shadow's reply so a canned answer from one test does not reach the next.
        ShadowBNBackgroundMessenger.setAnswer(ShadowBNBackgroundMessenger.DEFAULT_ANSWER);
        // The handed-off photo is static and would otherwise outlive the activity that set it.
        ScanHandoff.photo = null;
    }

    @Test
    public void grantingCameraStartsPreviewWithBestSizeAndCaptureHandsFrameToAnalysis() throws Exception {
        // Camera 0 faces back and camera 1 faces front; the preview must open 0 first and switch
        // to 1 on reverse.
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK);
        addCamera("1", CameraCharacteristics.LENS_FACING_FRONT);
        ActivityController<ScanActivity> screen = Robolectric.buildActivity(ScanActivity.class).setup();
        ScanActivity scan = screen.get();
        // Before the grant, setup must request only CAMERA and keep the camera UI hidden.
        ShadowActivity.PermissionsRequest ask = shadowOf(scan).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(ask.requestedPermissions));
        assertEquals(View.GONE, scan.cameraUi.getVisibility());
        // The permission is granted on the application and also reported as granted (0) in the
        // result; after that the camera UI shows and the background thread is running.
        shadowOf(scan.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        answer(scan, ask, 0);
        assertEquals(View.VISIBLE, scan.cameraUi.getVisibility());
        assertTrue(scan.backgroundThread.isAlive());
        // A device reports the texture once the view has drawn it; Robolectric draws nothing.
        SurfaceTexture texture = new SurfaceTexture(0);
        scan.textureView.setSurfaceTexture(texture);
        // Calling the listener by hand starts the camera open; idling the main looper lets the
        // open and session callbacks run.
        scan.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 320, 470);
        ShadowLooper.idleMainLooper();
        assertEquals("0", scan.cameraId);
        // The largest 4:3 size within the swapped 470x320 display caps (none covers the 470x320 view).
        assertEquals(new Size(400, 300), scan.previewSize);
        // The view gets the 400x300 preview turned on its side, 300 wide by 400 high, matching the
        // 90-degree sensor.
        assertEquals(Arrays.asList(300, 400), Arrays.asList(scan.textureView.ratioWidth, scan.textureView.ratioHeight));
        assertEquals(CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE, (int) scan.previewRequestBuilder.get(CaptureRequest.CONTROL_AF_MODE));
        assertSame(scan.cameraDevice, scan.captureSession.getDevice());
        // The reader's surface must be both a session output and a target of the preview request,
        // so preview frames also reach it.
        Surface frames = scan.imageReader.getSurface();
        assertTrue(((ShadowCameraDevice) Shadow.extract(scan.cameraDevice)).outputs.contains(frames));
        assertTrue(scan.previewRequestBuilder.build().getTargets().contains(frames));

        CameraDevice back = scan.cameraDevice;
        // Reverse moves to camera 1 with a new device, and the current session must belong to that
        // new device.
        scan.findViewById(R.id.reverse_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1", scan.cameraId);
        assertNotSame(back, scan.cameraDevice);
        assertSame(scan.cameraDevice, scan.captureSession.getDevice());

        // Capture finishes the screen at once, starts AnalyzingActivity and leaves in
        // ScanHandoff.photo a bitmap as wide as the texture view.
        scan.findViewById(R.id.capture_button).performClick();
        assertTrue(scan.isFinishing());
        assertEquals(AnalyzingActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        assertEquals(scan.textureView.getWidth(), ScanHandoff.photo.getWidth());
        CameraDevice front = scan.cameraDevice;
        // Teardown must close the current, front device and end the background thread; join waits
        // up to five seconds for it to quit.
        screen.pause().stop().destroy();
        assertTrue(((ShadowCameraDevice) Shadow.extract(front)).closed);
        scan.backgroundThread.join(5000);
        assertFalse(scan.backgroundThread.isAlive());
    }

    @Test
    public void grantedCameraStartsPreviewAtOnceAndCameraBackCloses() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // With the permission already held, no request is made and the texture listener is
        // attached straight away.
        assertNull(shadowOf(scan).getLastRequestedPermission());
        assertSame(scan.textureListener, scan.textureView.getSurfaceTextureListener());
        scan.findViewById(R.id.camera_back_button).performClick();
        assertTrue(scan.isFinishing());
    }

    @Test
    public void deniedCameraKeepsPreviewClosedScanButtonAsksAgainBackCloses() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        ShadowActivity.PermissionsRequest ask = shadowOf(scan).getLastRequestedPermission();
        // -1 is a denial: the camera UI stays hidden and no background thread is created.
        answer(scan, ask, -1);
        assertEquals(View.GONE, scan.cameraUi.getVisibility());
        assertNull(scan.backgroundThread);
        // The scan button makes a fresh request that reuses the same request code.
        scan.findViewById(R.id.scan_button).performClick();
        assertNotSame(ask, shadowOf(scan).getLastRequestedPermission());
        assertEquals(ask.requestCode, shadowOf(scan).getLastRequestedPermission().requestCode);
        scan.findViewById(R.id.scan_back_button).performClick();
        assertTrue(scan.isFinishing());
    }

    @Test
    public void pickedPhotoIsAnalysedAndSingleBreedShownAfterThreeSeconds() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        scan.findViewById(R.id.picker_button).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        Uri photo = Uri.parse("content://media/external/images/media/42");
        // The hint sets the picked image's size to 760x570; the bitmap shown later is 380x285,
        // half of each side.
        ShadowBitmapFactory.provideWidthAndHeightHints(photo, 760, 570);
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertTrue(scan.isFinishing());
        Intent next = shadowOf(scan).getNextStartedActivity();
        // Set before the analysing screen is built, so its request gets this single-breed reply.
        ShadowBNBackgroundMessenger.setAnswer("{\"dog_or_not\": 1, \"if_not_mixed\": \"Labrador Retriever\"}");
        AnalyzingActivity a = awaitResult(Robolectric.buildActivity(AnalyzingActivity.class, next).setup().get());
        Bitmap shown = ((BitmapDrawable) a.profileImageView.getDrawable()).getBitmap();
        assertEquals(Arrays.asList(380, 285), Arrays.asList(shown.getWidth(), shown.getHeight()));
        assertEquals(View.GONE, a.progressHintLayout.getVisibility());
        // A single breed shows as 100%, and the second breed slot stays hidden.
        assertEquals(Arrays.asList("Labrador Retriever", "100%"), Arrays.asList(text(a, R.id.result_title), text(a, R.id.breed_a_ratio)));
        assertEquals(View.GONE, a.findViewById(R.id.breed_b_layout).getVisibility());
        assertEquals(Arrays.asList(PICTURES + "labrador_retriever.jpg"), awaitPictureRequests(1));
        // Starting from no saved count, one finished analysis raises today's post count to 1.
        assertEquals(1, EventDispatcher.getInstance().getIntPref("PREF_POST_COUNT_TODAY", 0));
    }

    @Test
    public void fencedMixedReplyFillsThreeSlotsAndFetchesOnlyKnownBreeds() throws Exception {
        // The reply sits inside a markdown json fence and is still parsed. Only the top three of
        // the four ratios fill slots, with 0.435 shown as 43.5%, and Poodle at 0.065 is dropped.
        AnalyzingActivity a = analyze("```json\n{\"dog_or_not\": 1, \"if_mixed\": {\"Labrador Retriever\": 0.435,"
                + " \"Moon Hound\": 0.3, \"Beagle\": 0.2, \"Poodle\": 0.065}}\n```");
        assertEquals(Arrays.asList("Mixed Breed", "43.5%", "30.0%", "20.0%"), Arrays.asList(text(a, R.id.result_title),
                text(a, R.id.breed_a_ratio), text(a, R.id.breed_b_ratio), text(a, R.id.breed_c_ratio)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.breed_c_layout).getVisibility());
        assertEquals("It looks like you scanned a mixed breed between a Labrador Retriever(43.5%),a Moon Hound(30.0%),a Beagle(20.0%).",
                text(a, R.id.result_detail_desc));
        // Moon Hound gets no picture request, only Labrador Retriever and Beagle do.
        assertEquals(Arrays.asList(PICTURES + "labrador_retriever.jpg", PICTURES + "beagle.jpg"), awaitPictureRequests(2));
    }

    @Test
    public void replyThatIsNotJsonShowsNotADogAndReportsNonFatal() throws Exception {
        // Reads Crashlytics' internal list of recorded non-fatals; the size taken beforehand
        // locates the entry this analysis adds.
        List<CrashlyticsController.NonFatal> nonFatals = FirebaseApp.getInstance().get(FirebaseCrashlytics.class).core.controller.nonFatals;
        int before = nonFatals.size();
        AnalyzingActivity a = analyze("I think this is a lovely dog!");
        assertEquals("Not a dog", text(a, R.id.result_title));
        // Polls up to 500 times at 10 ms, about five seconds, for the new entry.
        for (int i = 0; i < 500 && nonFatals.size() == before; i++) {
            Thread.sleep(10);
        }
        Throwable reported = nonFatals.get(before).exception;
        assertEquals("Non-Fatal Exception:AnalyzingActivityResultException", reported.getMessage());
        // The reported exception wraps the JSONException raised on the prose reply.
        assertTrue(reported.getCause() instanceof JSONException);
    }

    @Test
    public void answerWhileAwayIsShownOnReturnAndNothingOnceTheScreenIsClosed() {
        BNBackgroundMessenger messenger = BNBackgroundMessenger.getInstance();
        // The test answers the request itself, at the moment it chooses.
        messenger.release();
        // Unlike text given to setAnswer, this is the whole response: errorcode 0, with the breed
        // JSON carried as a string in candidates[0].content.parts[0].text.
        String reply = "{errorcode:0,candidates:[{content:{parts:[{text:'{\"dog_or_not\": 1, \"if_not_mixed\": \"Moon Hound\"}'}]}}]}";
        ScanHandoff.photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // The screen is built, paused and stopped before any reply arrives.
        ActivityController<AnalyzingActivity> away = Robolectric.buildActivity(AnalyzingActivity.class).setup().pause().stop();
        messenger.onResponse(2, reply, 0);
        // Back in the foreground, the held result appears once three seconds of looper time pass.
        away.restart().resume();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("Moon Hound", text(away.get(), R.id.result_title));

        ActivityController<AnalyzingActivity> left = Robolectric.buildActivity(AnalyzingActivity.class).setup();
        messenger.onResponse(2, reply, 0);
        // Here the reply arrives while the screen is shown, but back and destroy come before the
        // three seconds end, so the result layout is never made visible.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, left.get().resultLayout.getVisibility());
    }

    @Test
    public void dailyLimitResetsOnANewDayAndStopsTheNextScan() throws Exception {
        SharedPreferences prefs = (SharedPreferences) EventDispatcher.getInstance().getData();
        // A timestamp 24 hours back, in the same format the test expects the app to store, dates
        // the last post to a previous day.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 86400000L));
        // Yesterday's count of 1 must be reset by the next scan, which then counts as today's
        // first, so the count reads 1 again.
        prefs.edit().putString("PREF_LAST_POST_DATE", yesterday).putInt("PREF_POST_COUNT_TODAY", 1).commit();
        // A breed missing from the list: no picture load outlives this test.
        assertEquals("Moon Hound", text(analyze("{\"dog_or_not\": 1, \"if_not_mixed\": \"Moon Hound\"}"), R.id.result_title));
        assertEquals(1, prefs.getInt("PREF_POST_COUNT_TODAY", 0));

        // A second scan the same day is refused: the analysing text shows ErrCode:10005, the
        // result reads Not a dog and the count stays at 1.
        AnalyzingActivity refused = analyze("{\"dog_or_not\": 1, \"if_not_mixed\": \"Poodle\"}");
        assertEquals("ErrCode:10005\n", text(refused, R.id.analyzingText));
        assertEquals("Not a dog", text(refused, R.id.result_title));
        assertEquals(1, prefs.getInt("PREF_POST_COUNT_TODAY", 0));
    }

    @Test
    public void shareWithoutStoragePermissionOpensTheAppsSettingsPage() throws Exception {
        AnalyzingActivity a = analyze(ShadowBNBackgroundMessenger.DEFAULT_ANSWER);
        // No storage permission is granted here, so share opens the app's details page in
        // Settings. The intent is recorded on the application and carries FLAG_ACTIVITY_NEW_TASK.
        a.findViewById(R.id.shareRL).performClick();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.galrifen.dogbreed", settings.getDataString());
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** 90-degree sensor; JPEG (internal format 0x21) 4:3 and 16:9; preview sizes of both aspects. */
    private static void addCamera(String id, int facing) {
        CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics s = Shadow.extract(c);
        s.set(CameraCharacteristics.LENS_FACING, facing);
        s.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        // Of the untyped 4:3 preview sizes, only 400x300 and 320x240 fit within 470x320, which is
        // why the first test expects 400x300.
        s.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x21, new Size(4000, 3000)).addOutputSize(0x21, new Size(1920, 1080))
                .addOutputSize(new Size(1440, 1080)).addOutputSize(new Size(640, 480)).addOutputSize(new Size(400, 300))
                .addOutputSize(new Size(320, 240)).addOutputSize(new Size(480, 270)).build());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class)).addCamera(id, c);
    }

    private static void answer(ScanActivity scan, ShadowActivity.PermissionsRequest ask, int grant) {
        // Delivers the result straight to the activity with one grant code for the single
        // requested permission, then runs the posted work.
        scan.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{grant});
        ShadowLooper.idleMainLooper();
    }

    private static AnalyzingActivity analyze(String answer) throws InterruptedException {
        ShadowBNBackgroundMessenger.setAnswer(answer);
        // Puts a blank 400x300 bitmap in ScanHandoff.photo, as the scan screen does with a
        // capture, before the analysing screen is built.
        ScanHandoff.photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        return awaitResult(Robolectric.buildActivity(AnalyzingActivity.class).setup().get());
    }

    /** Waits (bounded) for the messenger's reply on the main thread, checks it is held back, then lets 3 s pass. */
    private static AnalyzingActivity awaitResult(AnalyzingActivity a) throws InterruptedException {
        // Non-empty analysing text marks the reply's arrival; each pass sleeps 10 ms and runs
        // main-looper tasks, giving up after 500 passes.
        for (int i = 0; i < 500 && a.analyzingTextView.getText().length() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.INVISIBLE, a.resultLayout.getVisibility());
        // Advancing the clock three seconds releases the held result.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, a.resultLayout.getVisibility());
        return a;
    }

    private static List<String> awaitPictureRequests(int count) throws InterruptedException {
        // Polls up to about five seconds until count Glide log lines exist, then strips the
        // failure prefix to leave the requested URLs in log order.
        for (int i = 0; i < 500 && ShadowLog.getLogsForTag("Glide").size() < count; i++) {
            Thread.sleep(10);
        }
        return ShadowLog.getLogsForTag("Glide").stream().map(item -> item.msg.replace("load failed: ", "")).collect(Collectors.toList());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
