// Stand-in (stubs/) for AppCompat's MenuPresenter.Callback: submenu opening and menu closing events.
package androidx.appcompat.view.menu;

public interface PresenterCallback {
    boolean onSubMenuSelected(MenuModel menu);

    void onMenuClosed(MenuModel menu, boolean closeAll);
}
