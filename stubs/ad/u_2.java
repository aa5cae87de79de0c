// Stand-in (stubs/) for the OkHttp-like URL builder: parses an http or https URL.
package ad;

import java.net.MalformedURLException;
import java.net.URL;

public class u_2 {
    private URL url;

    public u_2() {
    }

    public u_2 b(URL base, String input) {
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

    public URL a() {
        return url;
    }
}
