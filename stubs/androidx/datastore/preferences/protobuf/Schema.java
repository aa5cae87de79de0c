// Stand-in (stubs/) for datastore's shaded protobuf Schema: writes a message to a writer.
package androidx.datastore.preferences.protobuf;

import java.io.IOException;

public interface Schema {
    void writeTo(Object message, Object writer) throws IOException;
}
