/*
 * Holds one lesson card's image, number, title and premium badge views, looked up once at
 * creation, together with the adapter that created the holder.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrifen.dogbreed.R;

public final class LessonViewHolder extends RecyclerView.ViewHolder {
    public final LessonAdapter adapter;
    public final ImageView imageView;
    public final ImageView premiumBadge;
    public final TextView numberView;
    public final TextView titleView;

    public LessonViewHolder(LessonAdapter lessonAdapter, View view) {
        super(view);
        this.adapter = lessonAdapter;
        this.imageView = view.findViewById(R.id.lessonImageView);
        this.numberView = view.findViewById(R.id.lessonNumberText);
        this.titleView = view.findViewById(R.id.lessonTitleText);
        this.premiumBadge = view.findViewById(R.id.premiumBadge);
        // The click listener is attached once here rather than in onBindViewHolder, and it is
        // given the holder itself rather than a position.
        view.setOnClickListener(new ScreenClickListener(this, 8));
    }
}
