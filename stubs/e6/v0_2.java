// Stand-in (stubs/) for the media player library's DRM settings builder: no scheme, no license server.
package e6;

import android.net.Uri;

import java.util.UUID;

public final class v0_2 {

    public UUID a;
    public Uri b;
}
