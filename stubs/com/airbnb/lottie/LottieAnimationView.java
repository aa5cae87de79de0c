// Stand-in (stubs/) for Lottie's LottieAnimationView: keeps the animation asset name and its drawable's play state; parses no composition.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.HashSet;
import java.util.Set;

public class LottieAnimationView extends AppCompatImageView {
    public final Set<UserActionTaken> userActionsTaken = new HashSet<>();
    public final LottieDrawable lottieDrawable = new LottieDrawable();
    public String animationName;

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageDrawable(lottieDrawable);
    }

    public void setAnimation(String assetName) {
        animationName = assetName;
        lottieDrawable.running = false;
    }

    public enum UserActionTaken {
        PLAY_OPTION
    }
}
