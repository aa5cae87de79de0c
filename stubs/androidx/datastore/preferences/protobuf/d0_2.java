// Stand-in (stubs/) for datastore's shaded protobuf Internal under its shrunk name: the UTF-8 charset.
package androidx.datastore.preferences.protobuf;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class d0_2 {
    public static final Charset a = StandardCharsets.UTF_8;

    private d0_2() {
    }
}
