// Stand-in (stubs/) for the R8/Kotlin null-check helper.
package crash;

public final class RuntimeChecks {
    private RuntimeChecks() {
    }

    public static void verify(Object o) {
        if (o == null) {
            throw new NullPointerException();
        }
    }
}
