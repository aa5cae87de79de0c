// Stand-in (stubs/) for the media player library's media period id: the period uid.
package com.google.android.exoplayer2.source;

public final class PeriodId {

    public static final PeriodId PLACEHOLDER = new PeriodId(new Object());

    public final Object periodUid;

    public PeriodId(Object uid) {
        periodUid = uid;
    }
}
