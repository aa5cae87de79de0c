// Stand-in (stubs/) for AndroidX ActivityCompat.requestPermissions under its shrunk name.
package d0;

import android.app.Activity;

public final class f_2 {
    private f_2() {
    }

    public static void c(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
