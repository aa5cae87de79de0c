// Stand-in (stubs/) for datastore's shaded protobuf ByteString under its shrunk name: an immutable byte sequence.
package androidx.datastore.preferences.protobuf;

public final class h_2 {
    private final byte[] bytes;

    public h_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
