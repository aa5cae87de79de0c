// Stand-in (stubs/) for AppCompat's MenuPresenter, only its Callback.
package androidx.appcompat.view.menu;

public interface MenuPresenter {
    // MenuPresenter.Callback: submenu opening and menu closing events.
    interface Callback {
        boolean onOpenSubMenu(MenuBuilder subMenu);

        void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);
    }
}
