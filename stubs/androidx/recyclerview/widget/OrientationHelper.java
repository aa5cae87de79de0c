// Stand-in (stubs/) for AndroidX OrientationHelper: edge and space queries of one axis.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class OrientationHelper {
    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getStartAfterPadding();

    public abstract int getTotalSpace();
}
