// Stand-in (stubs/) for OkHttp's byte-array request body: content[offset, offset+byteCount) and its type.
package okhttp3;

public class RequestBody {
    public final int byteCount;
    public final int offset;
    public final MediaType contentType;
    public final byte[] content;

    public RequestBody(int byteCount, int offset, MediaType contentType, byte[] content) {
        this.byteCount = byteCount;
        this.offset = offset;
        this.contentType = contentType;
        this.content = content;
    }
}
