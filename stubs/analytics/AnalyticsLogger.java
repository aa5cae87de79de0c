// Stand-in (stubs/) for the Firebase Analytics event listener that turns events into breadcrumbs.
package analytics;

import android.os.Bundle;

public interface AnalyticsLogger {
    void logBreadcrumb(Bundle params, String name);
}
