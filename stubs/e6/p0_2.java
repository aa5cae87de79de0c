// Stand-in (stubs/) for the media player library's illegal seek position error.
package e6;

public final class p0_2 extends RuntimeException {
}
