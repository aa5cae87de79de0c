// Stand-in (stubs/) for AndroidX's ContextCompat no-backup directory lookup.
package androidx.core.content;

import android.content.Context;

import java.io.File;

public final class ContextDirs {
    public static File noBackupDir(Context context) {
        return context.getNoBackupFilesDir();
    }
}
