// Stand-in (stubs/) for OkHttp's response body: the bytes read and their Content-Type.
package okhttp3;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class ResponseBody {
    private final MediaType contentType;
    private final byte[] bytes;

    public ResponseBody(MediaType contentType, byte[] bytes) {
        this.contentType = contentType;
        this.bytes = bytes;
    }

    public String string() throws IOException {
        return new String(bytes, contentType == null ? StandardCharsets.UTF_8 : contentType.charset(StandardCharsets.UTF_8));
    }
}
