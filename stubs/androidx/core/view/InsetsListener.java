// Stand-in (stubs/) for AndroidX's OnApplyWindowInsetsListener.
package androidx.core.view;

import android.view.View;

public interface InsetsListener {
    InsetsSnapshot onApplyWindowInsets(View v, InsetsSnapshot insets);
}
