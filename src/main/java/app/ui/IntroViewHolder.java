/*
 * Holds the three views of one intro page: an animation view, a title and a description. They are
 * looked up once when the page view is created, so binding can reuse them.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.galrifen.dogbreed.R;

public final class IntroViewHolder extends RecyclerView.ViewHolder {
    public final LottieAnimationView animationView;
    public final TextView descriptionView;
    public final TextView titleView;

    public IntroViewHolder(View view) {
        super(view);
        // Lookups are done against the view that IntroAdapter inflates from item_intro.
        this.animationView = view.findViewById(R.id.animation_view);
        this.titleView = view.findViewById(R.id.titleTextView);
        this.descriptionView = view.findViewById(R.id.descriptionTextView);
    }
}
