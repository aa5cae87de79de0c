// Stand-in (stubs/) for AndroidX Toolbar: a plain frame holding its menu view and menu-provider list.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.core.view.MenuHostHelper;

public class Toolbar extends FrameLayout {
    public ActionMenuView menuView;
    public MenuHostHelper menuHostHelper = new MenuHostHelper();

    public Toolbar(Context context) {
        super(context);
        menuView = new ActionMenuView(context);
    }
}
