// Stand-in (stubs/) for AndroidX's action-menu presenter: its menu, open submenu id and callback; no overflow popup.
package androidx.appcompat.widget;

import menu.PresenterCallback;

public class n_2 {
    public Object c;
    public int y;
    public PresenterCallback e;

    public boolean m() {
        return false;
    }
}
