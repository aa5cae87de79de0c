// Stand-in (stubs/) for Play's ReviewInfo: the opaque token of one review flow.
package com.google.android.play.core.review;

public final class ReviewInfo {
    ReviewInfo() {
    }
}
