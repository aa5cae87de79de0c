/*
 * Backs the main menu grid. Items holds drawable resource ids, each shown as an image in a
 * MenuViewHolder, and an optional headerView takes position 0 and shifts every item down by one.
 * When attached to a GridLayoutManager it installs a HeaderSpanSizeLookup so the header fills a
 * whole row. Menu taps go to MainMenuClickListener with the header-free item index. The adapter's
 * own onClick handles clicks from views with the settings, scan and premium button ids.
 */
package app.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.MainMenuCallback;
import app.support.AppHelper;

import com.galrifen.dogbreed.MainActivity;
import com.galrifen.dogbreed.PremiumActivity;
import com.galrifen.dogbreed.R;
import com.galrifen.dogbreed.ScanActivity;
import com.galrifen.dogbreed.SettingActivity;

import java.util.ArrayList;

public final class MainAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * Must hold Integer drawable ids, because onBindViewHolder casts each element to Integer.
     */
    public final ArrayList items = new ArrayList();
    /**
     * When non-null, this view becomes row 0 and is used directly as that holder's view instead of
     * being inflated.
     */
    public View headerView;
    public MainMenuCallback listener;

    public MainAdapter(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final int getItemCount() {
        View view = this.headerView;
        ArrayList list = this.items;
        if (view == null) {
            return list.size();
        }
        // One extra row for the header: five items plus a header give six rows.
        return list.size() + 1;
    }

    // View type 0 is the header, 1 a menu item.
    @Override
    public final int getItemViewType(int position) {
        if (this.headerView == null) {
            return 1;
        }
        return position == 0 ? 0 : 1;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The layout manager is read only at attach time. It has to be set on the RecyclerView
        // before this adapter is, or no span lookup is installed.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.spanSizeLookup = new HeaderSpanSizeLookup(this, gridLayoutManager);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        if (getItemViewType(index) == 0) {
            return;
        }
        // The holder's current adapter position is used rather than the index argument, then
        // lowered by one when a header exists. With a header, adapter position 3 maps to items
        // index 2.
        int position = holder.getAdapterPosition();
        if (this.headerView != null) position--;
        int resourceId = ((Integer) this.items.get(position)).intValue();
        if (holder instanceof MenuViewHolder) {
            MenuViewHolder vh = (MenuViewHolder) holder;
            vh.imageView.setImageResource(resourceId);
            // With no listener set, rows show their image but get no click listener.
            if (this.listener == null) {
                return;
            }
            vh.itemView.setOnClickListener(new MainMenuClickListener(this, position));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (this.headerView != null && viewType == 0) {
            return new MenuViewHolder(this, this.headerView);
        }
        // Menu rows inflate the item layout with attachToRoot set to false, because RecyclerView
        // adds the view itself.
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false);
        return new MenuViewHolder(this, v);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        MainActivity mainActivity = this.activity;
        // The id checks are separate ifs rather than else-ifs; since a view has one id, at most
        // one branch runs.
        if (id == R.id.settings_button) {
            AppHelper.logEvent("Main_Info_Button_Clicked");
            mainActivity.startActivity(new Intent(mainActivity, SettingActivity.class));
        }
        if (view.getId() == R.id.dog_scan_button) {
            mainActivity.startActivity(new Intent(mainActivity, ScanActivity.class));
            AppHelper.logEvent("Main_Scan_Button_Clicked");
        }
        if (view.getId() == R.id.premium_button) {
            mainActivity.startActivity(new Intent(mainActivity, PremiumActivity.class));
            AppHelper.logEvent("Main_Premium_Button_Clicked");
        }
    }
}
