// Stand-in (stubs/) for the collections library's array-backed immutable list.
package l9;

public final class x1_2 extends q0_2 {

    public static final x1_2 e = new x1_2(new Object[0]);

    public final int d;
    private final Object[] elements;

    x1_2(Object[] elements) {
        this.elements = elements;
        d = elements.length;
    }

    @Override
    public Object get(int index) {
        return elements[index];
    }

    @Override
    public int size() {
        return d;
    }
}
