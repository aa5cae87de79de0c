package com.galrifen.dogbreed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Image view clipped to a circle, with a white ring drawn around it.
 */
public class CircleImageView extends androidx.appcompat.widget.AppCompatImageView {

    public Paint paint;
    public final float borderWidth = 10f; // Độ dày viền, dễ điều chỉnh

    public CircleImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CircleImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setColor(Color.WHITE);  // Màu viền
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);  // Độ dày viền
        // Forces software rendering of this view, so the clipPath in onDraw is applied by the
        // software canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null);  // Cần thiết cho bo tròn
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        // Tính toán bán kính
        int radius = Math.min(width, height) / 2;

        // Tính tọa độ tâm vòng tròn
        float centerX = width / 2;
        // Both halves are integer divisions before widening to float, so an odd width of 101 gives
        // a centre of 50.0, not 50.5.
        float centerY = height / 2;

        // Vẽ viền
        canvas.drawCircle(centerX, centerY, radius - borderWidth / 2, paint);

        // Tạo đường path cho hình bo tròn
        Path path = new Path();
        // With a 200x200 view, the radius is 100. The ring at radius 95 with a 10 px stroke covers
        // 90..100, and the clip at 90 keeps the image inside it.
        path.addCircle(centerX, centerY, radius - borderWidth, Path.Direction.CCW);
        // The ring is drawn before the clip, so only the image drawn by super.onDraw is cut to the
        // circle.
        canvas.clipPath(path);

        // Vẽ hình ảnh sau khi đã bo tròn
        super.onDraw(canvas);
    }
}
