// Stand-in (stubs/) for the media player library's snapshot of one playlist holder.
package e6;

import c7.p_2;

public final class c0_2 {

    public final Object uid;

    public c0_2(p_2 timeline, Object uid) {
        this.uid = uid;
    }
}
