// Stand-in (stubs/) for AppCompat's MenuBuilder: a menu that closes once and tells its presenters.
package androidx.appcompat.view.menu;

import java.util.concurrent.CopyOnWriteArrayList;

public class MenuModel {
    public final CopyOnWriteArrayList<PresenterCallback> presenters = new CopyOnWriteArrayList<>();
    private boolean closing;

    public void close(boolean closeAll) {
        if (closing) {
            return;
        }
        closing = true;
        for (PresenterCallback presenter : presenters) {
            presenter.onMenuClosed(this, closeAll);
        }
        closing = false;
    }
}
