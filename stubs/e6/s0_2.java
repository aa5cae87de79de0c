// Stand-in (stubs/) for the media player library's clipping builder: clips nothing.
package e6;

public final class s0_2 {
}
