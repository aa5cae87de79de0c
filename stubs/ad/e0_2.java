// Stand-in (stubs/) for the OkHttp-like byte-array request body: content[offset, offset+byteCount) and its type.
package ad;

public class e0_2 {
    public final int byteCount;
    public final int offset;
    public final y_2 contentType;
    public final byte[] content;

    public e0_2(int byteCount, int offset, y_2 contentType, byte[] content) {
        this.byteCount = byteCount;
        this.offset = offset;
        this.contentType = contentType;
        this.content = content;
    }
}
