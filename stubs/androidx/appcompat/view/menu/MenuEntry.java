// Stand-in (stubs/) for AppCompat's MenuItemImpl: the item a submenu opens from.
package androidx.appcompat.view.menu;

public class MenuEntry {
    public final int id;

    public MenuEntry(int id) {
        this.id = id;
    }
}
