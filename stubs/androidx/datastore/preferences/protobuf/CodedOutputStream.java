// Stand-in (stubs/) for datastore's shaded protobuf CodedOutputStream: protobuf wire encoding to a stream.
package androidx.datastore.preferences.protobuf;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes each byte straight to the given stream, unlike protobuf, whose CodedOutputStream is made
 * through newInstance, buffers its output and needs flush() before the bytes reach the stream.
 */
public class CodedOutputStream {
    public Object wrapper;
    private final OutputStream out;

    public CodedOutputStream(OutputStream out) {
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

    public void writeTag(int field, int wireType) throws IOException {
        varint(((field << 3) | wireType) & 0xFFFFFFFFL);
    }

    public void writeBool(int field, boolean value) throws IOException {
        writeTag(field, 0);
        out.write(value ? 1 : 0);
    }

    public void writeInt32(int field, int value) throws IOException {
        writeTag(field, 0);
        varint(value);
    }

    public void writeUInt32(int field, int value) throws IOException {
        writeTag(field, 0);
        varint(value & 0xFFFFFFFFL);
    }

    public void writeUInt64(int field, long value) throws IOException {
        writeTag(field, 0);
        varint(value);
    }

    public void writeFixed32(int field, int value) throws IOException {
        writeTag(field, 5);
        littleEndian(value, 4);
    }

    public void writeFixed64(int field, long value) throws IOException {
        writeTag(field, 1);
        littleEndian(value, 8);
    }

    public void writeBytes(int field, ByteString bytes) throws IOException {
        writeTag(field, 2);
        varint(bytes.size());
        out.write(bytes.toByteArray());
    }

    public void writeMessage(int field, AbstractMessageLite message, Schema schema) throws IOException {
        writeTag(field, 2);
        varint(message.getSerializedSize(schema));
        schema.writeTo(message, wrapper);
    }
}
