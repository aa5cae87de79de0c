// Stand-in (stubs/) for the media player library's media source: keeps a one-window timeline for its item; opens nothing.
package c7;

import e6.d1_2;

public class a_2 {

    public final p_2 o;

    public a_2(d1_2 item) {
        o = new p_2(item);
    }
}
