// Stand-in (stubs/) for the media player library's assertions.
package od;

public final class a_2 {

    public static void g(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static <T> T h(T reference) {
        if (reference == null) {
            throw new IllegalStateException();
        }
        return reference;
    }
}
