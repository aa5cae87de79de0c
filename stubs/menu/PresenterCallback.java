// Stand-in (stubs/) for AppCompat's MenuPresenter.Callback: submenu opening and menu closing events.
package menu;

public interface PresenterCallback {
    boolean onSubMenuSelected(MenuModel menu);

    void onMenuClosed(MenuModel menu, boolean closeAll);
}
