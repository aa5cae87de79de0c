// Stand-in (stubs/) for the media player library's single-source timeline: one window for its item.
package c7;

import e6.d1_2;

public final class p_2 {

    public p_2(d1_2 item) {
    }
}
