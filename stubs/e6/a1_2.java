// Stand-in (stubs/) for the media player library's request metadata of a media item.
package e6;

public final class a1_2 {

    public static final a1_2 c = new a1_2();
}
