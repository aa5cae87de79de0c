/*
 * Callback that receives the clicked menu view and an item type number.
 */
package app.main;

import android.view.View;

public interface MainMenuCallback {
    void onItemClick(View itemView, int type);
}
