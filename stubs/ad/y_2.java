// Stand-in (stubs/) for the OkHttp-like media type: the parsed Content-Type text and its charset parameter.
package ad;

import java.nio.charset.Charset;

public final class y_2 {
    private final String text;
    private final String charset;

    public y_2(String text, String charset) {
        this.text = text;
        this.charset = charset;
    }

    public Charset a(Charset defaultValue) {
        if (charset == null) {
            return defaultValue;
        }
        try {
            return Charset.forName(charset);
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }

    @Override
    public String toString() {
        return text;
    }
}
