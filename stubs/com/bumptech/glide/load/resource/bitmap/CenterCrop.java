// Stand-in (stubs/) for Glide's CenterCrop bitmap transformation: centre-crops to the target size.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class CenterCrop {
    public Bitmap transform(Bitmap src, int outW, int outH) {
        float scale = Math.max((float) outW / src.getWidth(), (float) outH / src.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((outW - src.getWidth() * scale) / 2f, (outH - src.getHeight() * scale) / 2f);
        // Always a new bitmap; Glide returns the source when its size already matches.
        Bitmap out = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(src, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
