// Stand-in (stubs/) for the media player library's media source factory: a new source per item.
package c7;

import e6.d1_2;

public final class MediaSourceFactory {

    public a_2 c(d1_2 item) {
        return new a_2(item);
    }
}
