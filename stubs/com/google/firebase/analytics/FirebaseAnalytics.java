// Stand-in (stubs/) for Firebase Analytics: only the type, as the app keeps an unused field of it.
package com.google.firebase.analytics;

public final class FirebaseAnalytics {
}
