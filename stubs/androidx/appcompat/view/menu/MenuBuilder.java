// Stand-in (stubs/) for AppCompat's MenuBuilder: a menu that closes once and tells its presenters.
package androidx.appcompat.view.menu;

import android.view.MenuItem;

import java.util.concurrent.CopyOnWriteArrayList;

public class MenuBuilder {
    public final CopyOnWriteArrayList<MenuPresenter.Callback> presenters = new CopyOnWriteArrayList<>();
    private boolean closing;

    public void close(boolean closeAll) {
        if (closing) {
            return;
        }
        closing = true;
        for (MenuPresenter.Callback presenter : presenters) {
            presenter.onCloseMenu(this, closeAll);
        }
        closing = false;
    }

    // MenuBuilder.Callback: menu item and mode events.
    public interface Callback {
        boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

        void onMenuModeChange(MenuBuilder menu);
    }
}
