// Stand-in (stubs/) for the media player library's playlist source holder: a source and a unique uid.
package e6;

import com.google.android.exoplayer2.source.MaskingMediaSource;

public final class p1_2 {

    public final MaskingMediaSource a;
    public final Object b = new Object();

    public p1_2(MaskingMediaSource source, boolean lazyPreparation) {
        a = source;
    }
}
