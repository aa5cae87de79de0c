/*
 * Holds the image view of one main menu row, or no view for the header row.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrifen.dogbreed.R;

public final class MenuViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public MenuViewHolder(MainAdapter mainAdapter, View view) {
        super(view);
        // The header view has no menu image.
        if (view == mainAdapter.headerView) {
            return;
        }
        // Header holders keep imageView null, and MainAdapter never binds them because it returns
        // early for view type 0.
        this.imageView = view.findViewById(R.id.text);
    }
}
