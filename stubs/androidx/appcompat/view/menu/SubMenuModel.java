// Stand-in (stubs/) for AppCompat's SubMenuBuilder: a menu opened from an item of a parent menu.
package androidx.appcompat.view.menu;

public class SubMenuModel extends MenuModel {
    public final MenuModel parentMenu;
    public final MenuEntry menuItem;

    public SubMenuModel(MenuModel parentMenu, MenuEntry menuItem) {
        this.parentMenu = parentMenu;
        this.menuItem = menuItem;
    }

    public MenuModel rootMenu() {
        MenuModel menu = parentMenu;
        while (menu instanceof SubMenuModel) {
            menu = ((SubMenuModel) menu).parentMenu;
        }
        return menu;
    }
}
