// Stand-in (stubs/) for Lottie's LottieAnimationView: keeps the animation asset name and its drawable's play state; parses no composition.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.HashSet;
import java.util.Set;

import y2.g_2;

public class LottieAnimationView extends AppCompatImageView {
    public final Set<g_2> n = new HashSet<>();
    public final LottieDrawable h = new LottieDrawable();
    public String animationName;

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageDrawable(h);
    }

    public void setAnimation(String assetName) {
        animationName = assetName;
        h.running = false;
    }
}
