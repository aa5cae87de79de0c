// Stand-in (stubs/) for the OkHttp-like call: runs one request over HttpURLConnection.
package ed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.atomic.AtomicBoolean;

import ad.ResponseBody;
import ad.a0_2;
import ad.d0_2;
import ad.e0_2;
import ad.g0_2;
import ad.y_2;

public class h_2 {
    public final a0_2 a;
    public final d0_2 request;
    public final CallEventListener e = new CallEventListener();
    public final CallTimeout f = new CallTimeout();
    public final AtomicBoolean g = new AtomicBoolean();
    public Object h;

    public h_2(a0_2 client, d0_2 request, boolean forWebSocket) {
        this.a = client;
        this.request = request;
    }

    public g0_2 d() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
        try {
            connection.setConnectTimeout(a.t);
            connection.setReadTimeout(a.r);
            connection.setRequestMethod(request.method);
            e0_2 body = request.body;
            if (body != null) {
                if (body.contentType != null) {
                    connection.setRequestProperty("Content-Type", body.contentType.toString());
                }
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(body.byteCount);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body.content, body.offset, body.byteCount);
                } finally {
                    out.close();
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        bytes.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
            }
            String type = connection.getContentType();
            y_2 contentType = null;
            if (type != null) {
                try {
                    contentType = cd.a_2.r(type);
                } catch (IllegalArgumentException ignored) {
                }
            }
            return new g0_2(code, new ResponseBody(contentType, bytes.toByteArray()));
        } finally {
            connection.disconnect();
        }
    }
}
