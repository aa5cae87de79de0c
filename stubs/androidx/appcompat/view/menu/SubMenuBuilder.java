// Stand-in (stubs/) for AppCompat's SubMenuBuilder: a menu opened from an item of a parent menu.
package androidx.appcompat.view.menu;

public class SubMenuBuilder extends MenuBuilder {
    public final MenuBuilder parentMenu;
    public final MenuItemImpl menuItem;

    public SubMenuBuilder(MenuBuilder parentMenu, MenuItemImpl menuItem) {
        this.parentMenu = parentMenu;
        this.menuItem = menuItem;
    }

    public MenuBuilder getRootMenu() {
        MenuBuilder menu = parentMenu;
        while (menu instanceof SubMenuBuilder) {
            menu = ((SubMenuBuilder) menu).parentMenu;
        }
        return menu;
    }
}
