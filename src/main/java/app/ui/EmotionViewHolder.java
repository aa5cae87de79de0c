package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.m1_2;

public final class EmotionViewHolder extends m1_2 {
    public ImageView emotionImage;
    public TextView nameText;
    public ImageView lockIcon;
    public ImageView playingIcon;

    public EmotionViewHolder(View view) {
        super(view);
    }
}
