// Stand-in (stubs/) for OkHttp's URL type; only its builder is used.
package okhttp3;

import java.net.MalformedURLException;
import java.net.URL;

public final class HttpUrl {
    private HttpUrl() {
    }

    // Stand-in for OkHttp's URL builder: parses an http or https URL.
    public static class Builder {
        private URL url;

        public Builder() {
        }

        public Builder parse(URL base, String input) {
            try {
                url = new URL(base, input);
            } catch (MalformedURLException e) {
                throw new IllegalArgumentException("Invalid URL: " + input, e);
            }
            String scheme = url.getProtocol();
            if (!scheme.equals("http") && !scheme.equals("https")) {
                throw new IllegalArgumentException("Expected URL scheme 'http' or 'https' but was '" + scheme + "'");
            }
            return this;
        }

        public URL build() {
            return url;
        }
    }
}
