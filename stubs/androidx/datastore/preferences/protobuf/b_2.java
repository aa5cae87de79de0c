// Stand-in (stubs/) for datastore's shaded protobuf AbstractMessageLite under its shrunk name: a message that knows its size under a schema.
package androidx.datastore.preferences.protobuf;

public abstract class b_2 {
    public abstract int getSerializedSize(h1_2 schema);
}
