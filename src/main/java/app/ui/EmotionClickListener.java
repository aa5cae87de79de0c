/*
 * Row click listener built per row that carries the row's emotion and position to the adapter's
 * listener.
 */
package app.ui;

import android.view.View;

public final class EmotionClickListener implements View.OnClickListener {
    public final EmotionAdapter adapter;
    public final EmotionItem emotion;
    public final int position;

    public EmotionClickListener(EmotionAdapter adapter, EmotionItem emotion, int position) {
        this.adapter = adapter;
        this.emotion = emotion;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, so one set after binding still works, and a null
        // listener drops the click.
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(this.emotion, this.position);
        }
    }
}
