package com.galrifen.dogbreed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws only a white rectangular outline inset from the view's edges. The rest stays transparent.
 */
public class BorderView extends View {
    public final Paint paint;
    public final int strokeWidth = 12;

    public BorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setColor(Color.WHITE); // Color border
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth); // Độ dày border
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Kích thước của View
        int width = getWidth();
        int height = getHeight();
        // A stroke is centred on the path. With a 12 px inset and a 12 px stroke, the line covers
        // 6..18 px from each edge and leaves 6 px clear outside it.
        int padding = strokeWidth; // Giữ border hiển thị trọn vẹn trong bố cục

        // Vẽ hình chữ nhật (border)
        canvas.drawRect(
                new RectF(
                        padding,  // Vị trí trái (có thêm padding)
                        padding,  // Vị trí trên (có thêm padding)
                        width - padding,  // Vị trí phải (có thêm padding)
                        height - padding  // Vị trí dưới (có thêm padding)
                ),
                paint
        );
    }
}
