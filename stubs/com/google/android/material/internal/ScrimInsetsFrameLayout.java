// Stand-in (stubs/) for Material's ScrimInsetsFrameLayout: keeps the inset foreground and the last insets.
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import androidx.core.view.WindowInsetsCompat;

public class ScrimInsetsFrameLayout extends FrameLayout {
    public Drawable insetForeground;

    public Rect insets;

    public ScrimInsetsFrameLayout(Context context) {
        super(context);
    }

    public void onInsetsChanged(WindowInsetsCompat insets) {
    }
}
