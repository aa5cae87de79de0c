/*
 * Runs the camera scan screen. It shows a Camera2 preview in a texture view and feeds every
 * preview frame to a YUV ImageReader, whose listener runs on a background thread. It can also take
 * a gallery image, decode it and pass it to AnalyzingActivity through the static ScanHandoff.photo
 * field. onCreate wires the buttons, opens two TensorFlow Lite model assets, calls
 * DetectorAssets.load, then either requests the camera permission or calls startCameraPreview. The
 * camera comes up in a fixed order: startCameraPreview creates the background thread, openCamera
 * picks a camera and sizes and opens the device, and createCameraPreview builds the capture
 * session from the opened device.
 */
package com.galrifen.dogbreed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import callback.CameraPermissionCallback;

import app.support.AppLog;
import app.ui.ScanHandoff;

import compare.SizeComparator;

import androidx.activity.result.contract.ActivityResultContracts;

import detector.DetectorAssets;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.tensorflow.lite.DataType;
import org.tensorflow.lite.Interpreter;
import org.tensorflow.lite.Tensor;

import androidx.core.content.ContextCompat;

import app.support.AppHelper;

import ui.CameraStateCallback;
import ui.CaptureSessionCallback;
import ui.ScanClickListener;
import app.ui.ScanImageListener;
import ui.TextureListener;

public class ScanActivity extends AppCompatActivity {

    /**
     * The tag is the runtime class name, so a subclass would log under its own name.
     */
    public final String logTag = getClass().getName();

    public RelativeLayout cameraUi;
    public AutoFitTextureView textureView;
    public ImageView captureButton;
    public HandlerThread backgroundThread;
    public Handler backgroundHandler;
    public CameraCaptureSession captureSession;

    /**
     * Set by startCameraPreview. onPause finishes the activity only after this is true.
     */
    public boolean cameraStarted = false;

    /**
     * Maps a display rotation constant to degrees. For example, Surface.ROTATION_0 maps to 90 and
     * Surface.ROTATION_270 maps to 180.
     */
    public static final SparseIntArray ORIENTATIONS = new SparseIntArray();

    static {
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }

    /**
     * Filled from CameraCharacteristics.SENSOR_ORIENTATION in setUpCameraOutputs and used there to
     * decide swappedDimensions.
     */
    public int sensorOrientation;

    /**
     * Set to true in setUpCameraOutputs when the display rotation and the sensor orientation are a
     * quarter turn apart.
     */
    public boolean swappedDimensions = false;
    /**
     * Chosen by chooseOptimalSize. It sizes the ImageReader in createCameraPreview and sets the
     * texture view's aspect ratio fields.
     */
    public Size previewSize;

    public ImageReader imageReader;

    /**
     * The request code onActivityResult requires before it treats a result as a picked image.
     */
    public final int pickImageRequestCode = 1001;
    /**
     * Stays null until openCamera first runs. After that, openCamera skips camera selection and
     * sizing and reuses this id.
     */
    public String cameraId = null;

    public CameraDevice cameraDevice;

    public CaptureRequest.Builder previewRequestBuilder;
    public final CameraStateCallback cameraStateCallback = new CameraStateCallback(this);
    public final TextureListener textureListener = new TextureListener(this);
    public final ScanImageListener imageAvailableListener = new ScanImageListener(this);

    /**
     * Registered in onCreate and launched there when the camera permission is not yet granted.
     */
    public ActivityResultLauncher<String[]> permissionLauncher;

    /**
     * When true, the next onPause keeps the activity alive. onPause then clears it, so the flag
     * covers a single pause.
     */
    public boolean launchingExternal = false;

    /**
     * Builds a preview request that targets both the texture view's surface and a YUV ImageReader
     * of previewSize, then asks the device to create a session over both surfaces. It needs
     * cameraDevice open, previewSize chosen and backgroundHandler created, so openCamera and
     * startCameraPreview must have run first. A CameraAccessException is only printed, and then no
     * session is created.
     */
    @SuppressLint("WrongConstant")
    public static void createCameraPreview(ScanActivity scanActivity) {
        try {
            SurfaceTexture texture = scanActivity.textureView.getSurfaceTexture();
            Surface previewSurface = new Surface(texture);

            scanActivity.previewRequestBuilder = scanActivity.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            scanActivity.previewRequestBuilder.addTarget(previewSurface);

            int pixelFormat = ImageFormat.YUV_420_888;
            // The reader holds at most two images at once. Its listener runs on backgroundHandler,
            // which startCameraPreview creates. The preview request fills it with every frame.
            scanActivity.imageReader = ImageReader.newInstance(scanActivity.previewSize.getWidth(), scanActivity.previewSize.getHeight(), pixelFormat, 2);
            scanActivity.previewRequestBuilder.addTarget(scanActivity.imageReader.getSurface());

            AppLog.debug(scanActivity.logTag, "createCameraPreview" + scanActivity.textureView.getWidth() + " " + scanActivity.textureView.getHeight());

            // Registering on backgroundHandler makes frame callbacks run on the camera thread
            // rather than the UI thread.
            scanActivity.imageReader.setOnImageAvailableListener(scanActivity.imageAvailableListener, scanActivity.backgroundHandler);
            // Camera2 requires every surface the request targets to be among the session's
            // configured surfaces, so both are listed here.
            List<Surface> surfaces = Arrays.asList(previewSurface, scanActivity.imageReader.getSurface());
            CameraCaptureSession.StateCallback stateCallback = new CaptureSessionCallback(scanActivity);
            // A null handler makes the session callbacks run on the calling thread's looper.
            scanActivity.cameraDevice.createCaptureSession(surfaces, stateCallback, null);

        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the selected id with the second entry of the camera id list. It needs a non-null
     * cameraId and at least two camera ids; otherwise the equals call or the index throws. An
     * access error leaves the result false.
     */
    public static boolean isSecondCameraSelected(ScanActivity scanActivity) {
        CameraManager manager = (CameraManager) scanActivity.getSystemService(android.content.Context.CAMERA_SERVICE);
        boolean isSecondCamera = false;
        try {
            isSecondCamera = scanActivity.cameraId.equals(manager.getCameraIdList()[1]);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

        return isSecondCamera;
    }

    /**
     * When a gallery pick succeeds with data, decodes the full image into a Bitmap, stores it in
     * ScanHandoff.photo, finishes this screen and opens AnalyzingActivity. An IOException is
     * printed, and the user stays on this screen.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == pickImageRequestCode && resultCode == RESULT_OK && data != null) {
            Uri selectedImageUri = data.getData();

            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImageUri);
                Intent intent = new Intent(ScanActivity.this, AnalyzingActivity.class);
                // The bitmap goes through a static field rather than the intent, so it must be set
                // before AnalyzingActivity starts.
                ScanHandoff.photo = bitmap;
                // Calling finish before startActivity keeps the scan screen off the back stack.
                ScanActivity.this.finish();
                startActivity(intent);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * finish is called again after the default back handling.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Wires the screen's click targets, opens the model assets, then starts the camera flow
     * according to the permission state.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scan);
        // All click targets share ScanClickListener, and the integer code from 0 to 5 tells the
        // instances apart.
        findViewById(R.id.scan_back_button).setOnClickListener(new ScanClickListener(this, 0));

        findViewById(R.id.camera_back_button).setOnClickListener(new ScanClickListener(this, 1));

        findViewById(R.id.scan_button).setOnClickListener(new ScanClickListener(this, 2));

        findViewById(R.id.reverse_button).setOnClickListener(new ScanClickListener(this, 3));

        findViewById(R.id.picker_button).setOnClickListener(new ScanClickListener(this, 4));

        ActivityResultContracts.RequestMultiplePermissions contract = new ActivityResultContracts.RequestMultiplePermissions();
        // The permission result goes to CameraPermissionCallback, which is built with this
        // activity and the code 8.
        permissionLauncher = registerForActivityResult(contract, new CameraPermissionCallback(this, 8));

        cameraUi = findViewById(R.id.camera_ui);

        textureView = findViewById(R.id.texture_view);
        captureButton = findViewById(R.id.capture_button);
        ImageView reverseButton = findViewById(R.id.reverse_button);
        ImageView pickerButton = findViewById(R.id.picker_button);

        captureButton.setOnClickListener(new ScanClickListener(this, 5));

        BorderView borderView = findViewById(R.id.boundingBox);

        AssetManager assetManager = getAssets();
        // Maps model.tflite and builds a four-thread interpreter only to log its input and output
        // tensor shapes, then closes it. Any exception from this block is printed and does not
        // stop onCreate.
        try {
            Interpreter.Options options = new Interpreter.Options();
            options.setNumThreads(4);
            AssetFileDescriptor fileDescriptor = assetManager.openFd("model.tflite");
            FileInputStream inputStream = new FileInputStream(fileDescriptor.getFileDescriptor());
            FileChannel fileChannel = inputStream.getChannel();
            long startOffset = fileDescriptor.getStartOffset();
            long declaredLength = fileDescriptor.getDeclaredLength();
            // The mapping uses the asset's start offset and declared length because openFd returns
            // a descriptor into the package file, not a stand-alone file. The asset must be stored
            // uncompressed for openFd to work.
            MappedByteBuffer byteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength);
            Interpreter interpreter = new Interpreter(byteBuffer, options);
            int[] inputShape = interpreter.getInputTensor(0).shape();
            int imageHeight = inputShape[1];
            AppLog.debug("ModelOutputShape", "inputShape " + Arrays.toString(inputShape));


            int numOutputTensors = interpreter.getOutputTensorCount();

            for (int i = 0; i < numOutputTensors; i++) {
                Tensor outputTensor = interpreter.getOutputTensor(i);
                int[] outputShape = outputTensor.shape();
                DataType dataType = outputTensor.dataType();

                AppLog.debug("ModelOutputShape", "Output Tensor " + i + ":");
                AppLog.debug("ModelOutputShape", "Shape: " + Arrays.toString(outputShape));
                AppLog.debug("ModelOutputShape", "Data Type: " + dataType);
            }
            // Closing the interpreter releases its native resources. The mapped buffer stays valid
            // after the stream and descriptor close.
            interpreter.close();
            inputStream.close();
            fileDescriptor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageView middleView = findViewById(R.id.middleView);

        // Builds and closes an interpreter over detect.tflite, then calls DetectorAssets.load. If
        // building the interpreter fails, load never runs. Unlike the block above, this one
        // catches only IOException.
        try {
            AssetFileDescriptor fileDescriptor = assetManager.openFd("detect.tflite");
            FileInputStream inputStream = new FileInputStream(fileDescriptor.getFileDescriptor());
            FileChannel fileChannel = inputStream.getChannel();
            long startOffset = fileDescriptor.getStartOffset();
            long declaredLength = fileDescriptor.getDeclaredLength();
            MappedByteBuffer byteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength);
            Interpreter interpreter = new Interpreter(byteBuffer);
            DetectorAssets.load(assetManager);
            interpreter.close();
            inputStream.close();
            fileDescriptor.close();
        } catch (IOException e) {
            Log.e("ObjectDetectorHelper", "Error initializing TensorFlow Lite interpreter.", e);

        }

        // With the permission already granted, the preview starts at once. Otherwise the launcher
        // asks for it, and CameraPermissionCallback receives the answer.
        String[] permissions = {Manifest.permission.CAMERA};
        if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(permissions);
        } else {
            startCameraPreview();
        }

    }

    /**
     * The back key is logged as an analytics event, handled through onBackPressed and consumed.
     */
    @Override
    public final boolean onKeyDown(int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppHelper.logEvent("ScanBackButton_Press");
            onBackPressed();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The Up item is consumed without any action.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Once the camera has started, any pause finishes the screen, unless launchingExternal was set
     * for this pause. The flag is cleared every time.
     */
    @Override
    public final void onPause() {
        super.onPause();

        if (cameraStarted && !launchingExternal) {
            this.finish();
        }
        launchingExternal = false;
    }

    /**
     * Closes the session before the device and nulls each field, so repeated calls are harmless.
     */
    public final void closeCamera() {
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
    }

    /**
     * After the camera closes, the reader and the background thread follow.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the camera and the thread that startCameraPreview and the camera callbacks opened.
        closeCamera();
        if (imageReader != null) {
            imageReader.close();
        }
        if (backgroundThread != null) {
            // quitSafely lets messages already queued on the camera thread finish before the
            // looper stops.
            backgroundThread.quitSafely();
        }
    }

    /**
     * On the first call it returns if the device has no cameras. Otherwise it takes the first id,
     * then lets setUpCameraOutputs pick the camera and sizes, which may replace that id. Without
     * the camera permission it returns before opening. The open result arrives in
     * cameraStateCallback on the calling thread's looper.
     */
    @SuppressLint("MissingPermission")
    public final void openCamera() {
        CameraManager manager = (CameraManager) getSystemService(android.content.Context.CAMERA_SERVICE);

        try {
            if (cameraId == null) {
                if (manager.getCameraIdList().length == 0) {
                    return;
                }
                cameraId = manager.getCameraIdList()[0];

                CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
                StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                // The texture view's current pixel size becomes the minimum wanted preview size.
                setUpCameraOutputs(textureView.getWidth(), textureView.getHeight());
            }

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            manager.openCamera(cameraId, cameraStateCallback, null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the choices that fit within maxWidth by maxHeight and match the aspect ratio exactly,
     * then splits them by whether they cover the texture view size. For example, with a ratio of
     * 4000x3000, a wanted size of 1920x1080 and caps of 1920x1080, the option 1440x1080 matches
     * but is not big enough. The option 1920x1440 exceeds the height cap, so 1440x1080 can still
     * be the result.
     */
    public static Size chooseOptimalSize(Size[] choices, int textureViewWidth, int textureViewHeight, int maxWidth, int maxHeight, Size aspectRatio) {

        List<Size> bigEnough = new ArrayList<Size>();
        List<Size> notBigEnough = new ArrayList<Size>();
        int w = aspectRatio.getWidth();
        int h = aspectRatio.getHeight();
        for (Size option : choices) {
            AppLog.info("ScanActivity", "chooseOptimalSize: option" + option.getWidth() + " " + option.getHeight());
            // The ratio test uses integer arithmetic: for 1440 wide and a 4:3 ratio,
            // 1440*3000/4000 = 1080, so only a height of exactly 1080 passes.
            if (option.getWidth() <= maxWidth && option.getHeight() <= maxHeight && option.getHeight() == option.getWidth() * h / w) {
                if (option.getWidth() >= textureViewWidth && option.getHeight() >= textureViewHeight) {
                    bigEnough.add(option);
                } else {
                    notBigEnough.add(option);
                }
            }
        }

        // Pick the smallest of those big enough. If there is no one big enough, pick the
        // largest of those not big enough.
        if (bigEnough.size() > 0) {
            return Collections.min(bigEnough, new SizeComparator(1));
        } else if (notBigEnough.size() > 0) {
            return Collections.max(notBigEnough, new SizeComparator(1));
        } else {
            // With no match, the first choice is returned regardless of caps or ratio. An empty
            // array throws here.
            return choices[0];
        }
    }

    /**
     * Walks the camera ids and uses the first camera that is not front-facing and has a stream
     * configuration map. The largest JPEG size sets the wanted aspect ratio. The texture size and
     * display caps are swapped when sensor and display are a quarter turn apart. It then sets
     * previewSize and the texture view's ratio and returns after that first camera.
     */
    public final void setUpCameraOutputs(int width, int height) {
        String tag = logTag;
        CameraManager cameraManager = (CameraManager) getSystemService(android.content.Context.CAMERA_SERVICE);

        try {
            for (String cameraId : cameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);

                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    continue;
                }

                // The id is recorded before the map check, so a camera skipped for lacking a map
                // can still be left in cameraId.
                this.cameraId = cameraId;

                StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                if (map == null) {
                    continue;
                }

                // The largest JPEG output serves only as the aspect ratio target for the preview
                // size.
                Size largest = Collections.max(Arrays.asList(map.getOutputSizes(ImageFormat.JPEG)), new SizeComparator(1));

                int displayRotation = getWindowManager().getDefaultDisplay().getRotation();
                sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                // Example: a portrait display at ROTATION_0 with a sensor mounted at 90 degrees
                // sets swappedDimensions.
                switch (displayRotation) {
                    case Surface.ROTATION_0:
                    case Surface.ROTATION_180:
                        if (sensorOrientation == 90 || sensorOrientation == 270) {
                            swappedDimensions = true;
                        }
                        break;
                    case Surface.ROTATION_90:
                    case Surface.ROTATION_270:
                        if (sensorOrientation == 0 || sensorOrientation == 180) {
                            swappedDimensions = true;
                        }
                        break;
                }

                Point displaySize = new Point();
                getWindowManager().getDefaultDisplay().getSize(displaySize);
                int rotatedPreviewWidth = width;
                int rotatedPreviewHeight = height;
                // Display width is capped at 1080 and height at 1920 before any swap
                int maxPreviewWidth = Math.min(displaySize.x, 1080);
                int maxPreviewHeight = Math.min(displaySize.y, 1920);
                // Example: on a 1080x2160 display with a 1080x1800 view and swapped dimensions,
                // the wanted size becomes 1800x1080 and the caps become 1920x1080.
                if (swappedDimensions) {
                    rotatedPreviewWidth = height;
                    rotatedPreviewHeight = width;
                    maxPreviewWidth = Math.min(displaySize.y, 1920);
                    maxPreviewHeight = Math.min(displaySize.x, 1080);
                }

                // Preview candidates are the sizes the camera can output to a SurfaceTexture.
                previewSize = chooseOptimalSize(map.getOutputSizes(SurfaceTexture.class), rotatedPreviewWidth, rotatedPreviewHeight, maxPreviewWidth, maxPreviewHeight, largest);

                AppLog.info(tag, "openCamera setUpCameraOutputs:" +
                    "\n\t\t\t\tdisplaySize:" + displaySize.x + " " + displaySize.y +
                    "\n\t\t\t\trotatedPreview:" + rotatedPreviewWidth + " " + rotatedPreviewHeight +
                    "\n\t\t\t\tmaxPreview:" + maxPreviewWidth + " " + maxPreviewHeight +
                    "\n\t\t\t\tlargest:" + largest.getWidth() + " " + largest.getHeight() +
                    "\n\t\t\t\tswappedDimensions:" + swappedDimensions +
                    "\n\t\t\t\tmSensorOrientation:" + sensorOrientation +
                    "\n\t\t\t\tmPreviewSize:" + previewSize.getWidth() + " " + previewSize.getHeight() +
                    "\n\t\t\t\tmTextureView:" + textureView.getWidth() + " " + textureView.getHeight());

                // In landscape the view ratio is the preview's width by height. In portrait it is
                // flipped, so a 1440x1080 preview gives 1080 by 1440. requestLayout schedules a
                // new measure after the ratio fields change.
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    int previewWidth = previewSize.getWidth();
                    int previewHeight = previewSize.getHeight();
                    if (previewWidth < 0 || previewHeight < 0) {
                        throw new IllegalArgumentException("Size cannot be negative.");
                    }
                    textureView.ratioWidth = previewWidth;
                    textureView.ratioHeight = previewHeight;
                    textureView.requestLayout();
                } else {
                    int previewHeight = previewSize.getHeight();
                    int previewWidth = previewSize.getWidth();
                    if (previewHeight < 0 || previewWidth < 0) {
                        throw new IllegalArgumentException("Size cannot be negative.");
                    }
                    textureView.ratioWidth = previewHeight;
                    textureView.ratioHeight = previewWidth;
                    textureView.requestLayout();
                }

                AppLog.info(tag, "openCamera setUpCameraOutputs:" +
                    "\n\t\t\t\tmPreviewSize:" + previewSize.getWidth() + " " + previewSize.getHeight() +
                    "\n\t\t\t\tmTextureView:" + textureView.getWidth() + " " + textureView.getHeight());
                // Stops after the first usable camera, so later cameras are not examined.
                return;
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
        }

    }

    /**
     * Shows the camera controls, marks the camera as started and creates the background thread
     * only once, before anything that uses backgroundHandler. If the texture's surface is ready,
     * the camera opens now; otherwise TextureListener receives the surface events.
     */
    public final void startCameraPreview() {
        cameraUi.setVisibility(View.VISIBLE);
        cameraStarted = true;
        if (backgroundThread == null) {
            backgroundThread = new HandlerThread("Camera Background");
            backgroundThread.start();
            backgroundHandler = new Handler(backgroundThread.getLooper());
        }

        if (textureView.isAvailable()) {
            openCamera();
        } else {
            textureView.setSurfaceTextureListener(textureListener);
        }

    }
}
