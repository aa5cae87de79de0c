// Stand-in (stubs/) for AppCompat's MenuBuilder.Callback: menu item and mode events.
package androidx.appcompat.view.menu;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void onMenuModeChanged(MenuModel menu);
}
