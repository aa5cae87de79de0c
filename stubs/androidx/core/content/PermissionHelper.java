// Stand-in (stubs/) for AndroidX ContextCompat.checkSelfPermission: asks the context for this process's grant.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
