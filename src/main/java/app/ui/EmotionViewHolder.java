/*
 * Row holder whose four view fields start null; the constructor sets none of them and only passes
 * the view up.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class EmotionViewHolder extends RecyclerView.ViewHolder {
    public ImageView emotionImage;
    public TextView nameText;
    public ImageView lockIcon;
    public ImageView playingIcon;

    public EmotionViewHolder(View view) {
        super(view);
    }
}
