/*
 * A TextureView whose only change is measurement: layout defers to the base class, and instances
 * are made through the constructor taking a context, attributes and a default style.
 */
package com.galrifen.dogbreed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class ScaledTextureView extends TextureView {

    public ScaledTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    // Takes exactly the size offered by the parent, ignoring the content's aspect ratio.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
    }
}
