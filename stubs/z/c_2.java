// Stand-in (stubs/) for AndroidX ConstraintLayout.LayoutParams under its shrunk name: RelativeLayout's params.
package z;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class c_2 extends RelativeLayout.LayoutParams {
    public c_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public c_2(int width, int height) {
        super(width, height);
    }

    public c_2(ViewGroup.LayoutParams source) {
        super(source);
    }
}
