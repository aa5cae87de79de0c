/*
 * Shows the intro pages held in IntroActivity.introItems, one row per item with an animation, a
 * title and a description. The adapter keeps no copy of the list and reads it from the activity on
 * every count and every bind.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galrifen.dogbreed.IntroActivity;
import com.galrifen.dogbreed.R;

public final class IntroAdapter extends RecyclerView.Adapter {
    public final IntroActivity activity;

    public IntroAdapter(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    @Override
    public final int getItemCount() {
        // The activity's introItems list has to exist before the RecyclerView first asks for a
        // count.
        return this.activity.introItems.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IntroViewHolder vh = (IntroViewHolder) holder;
        IntroItem intro = this.activity.introItems.get(position);
        // The animation is chosen by name from the item on each bind, so a recycled page switches
        // to the new item's animation.
        vh.animationView.setAnimation(intro.animationName);
        vh.titleView.setText(intro.title);
        vh.descriptionView.setText(intro.description);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_intro, parent, false);
        return new IntroViewHolder(v);
    }
}
