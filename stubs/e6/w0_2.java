// Stand-in (stubs/) for the media player library's DRM settings of a media item.
package e6;

import android.net.Uri;

import java.util.UUID;

public final class w0_2 {

    public final UUID scheme;
    public final Uri licenseUri;

    public w0_2(v0_2 builder) {
        scheme = builder.a;
        licenseUri = builder.b;
    }
}
