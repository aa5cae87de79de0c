// Stand-in (stubs/) for the Firebase Crashlytics breadcrumb source: the Analytics connector's breadcrumb registration.
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbSource {
    void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler);
}
