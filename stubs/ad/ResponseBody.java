// Stand-in (stubs/) for the OkHttp-like response body: the bytes read and their Content-Type.
package ad;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class ResponseBody {
    private final y_2 contentType;
    private final byte[] bytes;

    public ResponseBody(y_2 contentType, byte[] bytes) {
        this.contentType = contentType;
        this.bytes = bytes;
    }

    public String a() throws IOException {
        return new String(bytes, contentType == null ? StandardCharsets.UTF_8 : contentType.a(StandardCharsets.UTF_8));
    }
}
