/*
 * One click listener class shared by several screens. kind picks the action and decides what owner
 * must be: a LessonViewHolder for 8, and an Activity for every other kind.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galrifen.dogbreed.BuildConfig;
import com.galrifen.dogbreed.R;
import com.ht.commons.rate.RateGuideActivity;

/**
 * Kind 4 opens the rating guide from the rating prompt; 5, 6 and 7 close their screen; 8 passes a
 * lesson row click to the adapter's listener.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ScreenClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 4:
                Activity activity = (Activity) this.owner;
                Intent intent = new Intent(activity, RateGuideActivity.class);
                intent.putExtra("EXTRA_EMAIL", BuildConfig.SUPPORT_EMAIL);
                intent.putExtra("EXTRA_SUBJECT", activity.getString(R.string.app_name) + " Feedback");
                intent.putExtra("EXTRA_BODY", "");
                activity.startActivity(intent);
                // The prompt finishes after starting the guide, so pressing back does not return
                // to it.
                activity.finish();
                return;
            case 8:
                LessonViewHolder holder = (LessonViewHolder) this.owner;
                LessonAdapter adapter = holder.adapter;
                // The position is read at click time, so it stays current after rows move.
                int position = holder.getAdapterPosition();
                if (adapter.listener != null) {
                    // The item passed is the image name at that position; the lesson branch of
                    // ItemClickHandler ignores it and uses the position.
                    adapter.listener.onItemClick(adapter.imageNames.get(position), position);
                }
                return;
            // Every kind other than 4 and 8 finishes the owner.
            default:
                ((Activity) this.owner).finish();
                return;
        }
    }
}
