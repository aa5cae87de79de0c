// Stand-in (stubs/) for Glide's image-header Reader: reads big-endian header fields from a stream.
package headers;

import java.io.IOException;

public interface HeaderReader {
    int readUInt16() throws IOException;

    long skip(long count) throws IOException;

    short readUInt8() throws IOException;
}
