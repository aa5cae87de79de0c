// Stand-in (stubs/) for the collections library's immutable list.
package l9;

import java.util.AbstractList;

public abstract class q0_2 extends AbstractList<Object> {

    public static x1_2 s(Object element) {
        return new x1_2(new Object[] {element});
    }
}
