// Stand-in (stubs/) for Glide's image-header EndOfFileException: the stream ended inside a header.
package headers;

import java.io.IOException;

public class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Unexpectedly reached end of stream");
    }
}
