// Stand-in (stubs/) for the billing client's list factory.
package collect;

public final class ListFactory {

    public static SingletonList singleton(Object element) {
        return new SingletonList(element);
    }
}
