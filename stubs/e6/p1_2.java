// Stand-in (stubs/) for the media player library's playlist source holder: a source and a unique uid.
package e6;

import c7.a_2;

public final class p1_2 {

    public final a_2 a;
    public final Object b = new Object();

    public p1_2(a_2 source, boolean lazyPreparation) {
        a = source;
    }
}
