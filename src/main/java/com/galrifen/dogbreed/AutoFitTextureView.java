/*
 * A TextureView that grows one side so its measured size keeps the ratioWidth:ratioHeight
 * proportion; while either value is zero it simply takes the size the parent offers.
 */
package com.galrifen.dogbreed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

/**
 * A {@link TextureView} that can be adjusted to a specified aspect ratio.
 */
public class AutoFitTextureView extends TextureView {

    /**
     * Both start at 0, which disables the ratio logic in onMeasure until a caller sets them.
     */
    public int ratioWidth = 0;
    public int ratioHeight = 0;

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (0 == ratioWidth || 0 == ratioHeight) {
            setMeasuredDimension(width, height);
        } else {
            // If the offered width is narrower than the ratio needs for this height, the width is
            // enlarged; otherwise the height is derived from the width. Example: 1080x1920 offered
            // with ratio 4:3 gives 1920*4/3=2560 > 1080, so the measured size is 2560x1920.
            // Integer division truncates any fraction.
            if (width < height * ratioWidth / ratioHeight) {
                setMeasuredDimension(height * ratioWidth / ratioHeight, height);
            } else {
                setMeasuredDimension(width, width * ratioHeight / ratioWidth);
            }
        }
    }
}
