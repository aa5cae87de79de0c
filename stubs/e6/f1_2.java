// Stand-in (stubs/) for the media player library's media metadata of a media item.
package e6;

public final class f1_2 {

    public static final f1_2 I = new f1_2();
}
