// Stand-in (stubs/) for AppCompat's MenuItemImpl: the item a submenu opens from.
package androidx.appcompat.view.menu;

public class MenuItemImpl {
    public final int id;

    public MenuItemImpl(int id) {
        this.id = id;
    }
}
