// Stand-in (stubs/) for the media player library's illegal seek position error.
package com.google.android.exoplayer2;

public final class IllegalSeekPositionException extends RuntimeException {
}
