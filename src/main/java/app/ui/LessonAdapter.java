/*
 * Lists lessons as cards by joining two sources by index: the drawable names passed in and the
 * lessons in the LessonManager singleton. Each row shows the drawable found by name, the lesson's
 * name, a 1-based lesson label, and a premium badge on lessons that are not free. Click handling
 * is attached by LessonViewHolder.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.lessons.LessonManager;
import app.listener.ItemClickListener;

import com.galrifen.dogbreed.R;

import java.util.ArrayList;
import java.util.List;

public final class LessonAdapter extends RecyclerView.Adapter {
    public ItemClickListener listener;
    public final Context context;
    public final List imageNames;

    public LessonAdapter(Context context, ArrayList imageNames) {
        this.context = context;
        this.imageNames = imageNames;
    }

    @Override
    public final int getItemCount() {
        return this.imageNames.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LessonViewHolder vh = (LessonViewHolder) holder;
        String imageName = (String) this.imageNames.get(position);
        Context context = this.context;
        // The drawable id is looked up by resource name in this app's package on every bind;
        // getIdentifier returns 0 when no drawable has that name.
        int drawableId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
        vh.imageView.setImageResource(drawableId);
        LessonManager repository = LessonManager.getInstance();
        LessonItem lesson;
        // The lesson is taken from the repository at the same position as the image name, so both
        // lists must be in the same order.
        if (position >= 0 && position < repository.lessons.size()) {
            lesson = repository.lessons.get(position);
        } else {
            lesson = null;
        }
        vh.titleView.setText(lesson.name);
        TextView numberView = vh.numberView;
        StringBuilder sb = new StringBuilder("Lesson ");
        // The label is 1-based: position 0 shows Lesson 1 and position 4 shows Lesson 5.
        sb.append(position + 1);
        numberView.setText(sb.toString());
        // Free lessons hide the badge; all others show it.
        vh.premiumBadge.setVisibility(lesson.isFree ? View.GONE : View.VISIBLE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.context).inflate(R.layout.item_lesson, parent, false);
        return new LessonViewHolder(this, v);
    }
}
