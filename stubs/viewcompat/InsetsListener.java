// Stand-in (stubs/) for AndroidX's OnApplyWindowInsetsListener.
package viewcompat;

import android.view.View;

public interface InsetsListener {
    InsetsSnapshot onApplyWindowInsets(View v, InsetsSnapshot insets);
}
