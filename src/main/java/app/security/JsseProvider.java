/*
 * Abstract security Provider whose subclasses supply name, version and description; static state
 * records the Java specification version and a fixed description.
 */
package app.security;

import java.security.Provider;

public abstract class JsseProvider extends Provider {
    private static final long serialVersionUID = 3231825739635378733L;

    public static final String description;
    public static final double javaSpecVersion;

    @Override public final void finalize() throws Throwable { super.finalize(); }

    public JsseProvider(String name, double version, String description) {
        super(name, version, description);
    }

    static {
        // For example, "1.8" parses to 1.8 and "17" to 17.0.
        javaSpecVersion = Double.parseDouble(System.getProperty("java.specification.version"));
        description = "JDK JSSE provider(PKCS12, SunX509/PKIX key/trust factories, SSLv3/TLSv1/TLSv1.1/TLSv1.2/TLSv1.3)";
    }
}
