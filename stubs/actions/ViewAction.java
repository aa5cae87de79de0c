// Stand-in (stubs/) for AndroidX's AccessibilityViewCommand: an accessibility action performed on a view.
package actions;

import android.view.View;

public interface ViewAction {
    boolean onNextPageClicked(View view);
}
