// Stand-in (stubs/) for datastore's shaded protobuf AbstractMessageLite: a message that knows its size under a schema.
package androidx.datastore.preferences.protobuf;

public abstract class AbstractMessageLite {
    public abstract int getSerializedSize(Schema schema);
}
