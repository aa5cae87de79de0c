// Stand-in (stubs/) for OkHttp's call: runs one request over HttpURLConnection.
package okhttp3.internal.connection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.EventListener;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.AsyncTimeout;

public class RealCall {
    public final OkHttpClient client;
    public final Request request;
    public final EventListener eventListener = new EventListener();
    public final AsyncTimeout timeout = new AsyncTimeout();
    public final AtomicBoolean executed = new AtomicBoolean();
    public Object callStackTrace;

    /**
     * forWebSocket is ignored in this stub.
     */
    public RealCall(OkHttpClient client, Request request, boolean forWebSocket) {
        this.client = client;
        this.request = request;
    }

    public Response getResponseWithInterceptorChain() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
        try {
            connection.setConnectTimeout(client.connectTimeoutMillis);
            connection.setReadTimeout(client.readTimeoutMillis);
            connection.setRequestMethod(request.method);
            RequestBody body = request.body;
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
            // The whole body is read into memory and the connection is disconnected before
            // returning, whereas OkHttp returns a streamed body that holds the connection until
            // the caller closes it.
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
            MediaType contentType = null;
            if (type != null) {
                try {
                    contentType = MediaType.get(type);
                } catch (IllegalArgumentException ignored) {
                }
            }
            return new Response(code, new ResponseBody(contentType, bytes.toByteArray()));
        } finally {
            connection.disconnect();
        }
    }
}
