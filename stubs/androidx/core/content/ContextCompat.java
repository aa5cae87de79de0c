// Stand-in (stubs/) for AndroidX ContextCompat: checkSelfPermission asks the context for this process's grant; getNoBackupFilesDir; its shared lock.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

import java.io.File;

public final class ContextCompat {
    public static final Object lock = new Object();

    private ContextCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static File getNoBackupFilesDir(Context context) {
        return context.getNoBackupFilesDir();
    }
}
