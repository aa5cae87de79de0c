// Stand-in (stubs/) for AndroidX's ActionMenuPresenter: its menu, open submenu id and callback; no overflow popup.
package androidx.appcompat.widget;

import androidx.appcompat.view.menu.MenuPresenter;

public class ActionMenuPresenter {
    public Object menu;
    public int openSubMenuId;
    public MenuPresenter.Callback callback;

    public boolean isOverflowMenuShowing() {
        return false;
    }
}
