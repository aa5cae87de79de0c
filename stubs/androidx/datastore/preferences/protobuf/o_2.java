// Stand-in (stubs/) for datastore's shaded protobuf CodedOutputStream under its shrunk name: protobuf wire encoding to a stream.
package androidx.datastore.preferences.protobuf;

import java.io.IOException;
import java.io.OutputStream;

public class o_2 {
    public Object c;
    private final OutputStream out;

    public o_2(OutputStream out) {
        this.out = out;
    }

    private void varint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    private void littleEndian(long value, int bytes) throws IOException {
        for (int i = 0; i < bytes; i++) {
            out.write((int) (value >>> (8 * i)) & 0xFF);
        }
    }

    public void W(int field, int wireType) throws IOException {
        varint(((field << 3) | wireType) & 0xFFFFFFFFL);
    }

    public void I(int field, boolean value) throws IOException {
        W(field, 0);
        out.write(value ? 1 : 0);
    }

    public void Q(int field, int value) throws IOException {
        W(field, 0);
        varint(value);
    }

    public void X(int field, int value) throws IOException {
        W(field, 0);
        varint(value & 0xFFFFFFFFL);
    }

    public void Z(int field, long value) throws IOException {
        W(field, 0);
        varint(value);
    }

    public void M(int field, int value) throws IOException {
        W(field, 5);
        littleEndian(value, 4);
    }

    public void O(int field, long value) throws IOException {
        W(field, 1);
        littleEndian(value, 8);
    }

    public void K(int field, h_2 bytes) throws IOException {
        W(field, 2);
        varint(bytes.size());
        out.write(bytes.toByteArray());
    }

    public void S(int field, b_2 message, h1_2 schema) throws IOException {
        W(field, 2);
        varint(message.getSerializedSize(schema));
        schema.i(message, c);
    }
}
