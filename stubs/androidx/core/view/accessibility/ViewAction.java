// Stand-in (stubs/) for AndroidX's AccessibilityViewCommand: an accessibility action performed on a view.
package androidx.core.view.accessibility;

import android.view.View;

public interface ViewAction {
    boolean onNextPageClicked(View view);
}
