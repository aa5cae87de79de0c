// Stand-in (stubs/) for AndroidX OrientationHelper under its shrunk name: edge and space queries of one axis.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class e0_2 {
    public abstract int b(View view);

    public abstract int d(View view);

    public abstract int f();

    public abstract int g();
}
