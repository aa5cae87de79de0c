// Stand-in (stubs/) for Glide's RequestBuilder: loads the URL off the main thread, transforms it and shows it if it is still the view's latest request; failures leave the view as it was.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.bumptech.glide.request.RequestOptions;

public class RequestBuilder {
    private static final Map<ImageView, RequestBuilder> LATEST = new WeakHashMap<>();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });

    private final String url;
    private RequestOptions options;

    RequestBuilder(String url) {
        this.url = url;
    }

    public RequestBuilder apply(RequestOptions requestOptions) {
        this.options = requestOptions;
        return this;
    }

    /**
     * Glide throws when into runs off the main thread; no such check is made here.
     */
    public void into(final ImageView target) {
        synchronized (LATEST) {
            LATEST.put(target, this);
        }
        // Size is read once, now, so a view not yet laid out (0x0) gets an untransformed bitmap;
        // Glide waits for layout instead.
        final int width = target.getWidth();
        final int height = target.getHeight();
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                Bitmap bitmap;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                if (bitmap == null) {
                    throw new IllegalStateException("not an image: " + url);
                }
                if (options != null && options.transformation != null && width > 0 && height > 0) {
                    bitmap = options.transformation.transform(bitmap, width, height);
                }
                final Bitmap result = bitmap;
                main.post(() -> {
                    synchronized (LATEST) {
                        if (LATEST.get(target) != this) {
                            return;
                        }
                    }
                    target.setImageBitmap(result);
                });
            } catch (Exception e) {
                Log.w("Glide", "load failed: " + url, e);
            }
        });
    }
}
