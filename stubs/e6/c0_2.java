// Stand-in (stubs/) for the media player library's snapshot of one playlist holder.
package e6;

import com.google.android.exoplayer2.source.MaskingMediaSource;

public final class c0_2 {

    public final Object uid;

    public c0_2(MaskingMediaSource.MaskingTimeline timeline, Object uid) {
        this.uid = uid;
    }
}
