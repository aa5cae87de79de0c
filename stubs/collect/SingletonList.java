// Stand-in (stubs/) for an immutable one-element list of the billing client's collections.
package collect;

import java.util.AbstractList;

public final class SingletonList extends AbstractList {
    private final Object element;

    public SingletonList(Object element) {
        this.element = element;
    }

    @Override
    public Object get(int index) {
        if (index != 0) {
            throw new IndexOutOfBoundsException("Index: " + index);
        }
        return element;
    }

    @Override
    public int size() {
        return 1;
    }
}
