/*
 * Binds a list of EmotionItem entries into rows that show an image, a name, a lock icon for locked
 * entries and a playing icon for the row at selectedPosition. The fields have no constructor and
 * are assigned from outside. Each bound row gets an EmotionClickListener that carries the adapter,
 * the item and its position.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;

import com.galrifen.dogbreed.R;

import java.util.List;

public final class EmotionAdapter extends RecyclerView.Adapter {
    /**
     * Every row is inflated with this context rather than the parent's, so it has to be assigned
     * before the list first lays out.
     */
    public Context context;

    public List emotions;

    public ItemClickListener listener;
    public int selectedPosition;

    @Override
    public final int getItemCount() {
        return emotions != null ? emotions.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EmotionViewHolder vh = (EmotionViewHolder) holder;
        EmotionItem emotion = (EmotionItem) emotions.get(position);

        vh.emotionImage.setImageResource(emotion.imageResId);
        vh.nameText.setText(emotion.name);

        // Both branches set visibility because holders are recycled; without this, a row reused
        // from a locked item would keep its lock icon.
        if (emotion.locked) {
            vh.lockIcon.setVisibility(View.VISIBLE);
        } else {
            vh.lockIcon.setVisibility(View.GONE);
        }

        // Marks the emotion that is currently playing.
        if (position == selectedPosition) {
            vh.playingIcon.setVisibility(View.VISIBLE);
        } else {
            vh.playingIcon.setVisibility(View.GONE);
        }

        // The position passed is the one at bind time. A change to selectedPosition shows only
        // once the affected rows are bound again, because the playing icon is set nowhere else.
        vh.itemView.setOnClickListener(new EmotionClickListener(this, emotion, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_emotion, parent, false);
        // The holder's view fields are filled here, once per inflated row, so binding does no view
        // lookups.
        EmotionViewHolder vh = new EmotionViewHolder(v);
        vh.emotionImage = v.findViewById(R.id.ivEmotion);
        vh.nameText = v.findViewById(R.id.tvEmotionName);
        vh.lockIcon = v.findViewById(R.id.ivLock);
        vh.playingIcon = v.findViewById(R.id.ivPlaying);
        return vh;
    }

}
