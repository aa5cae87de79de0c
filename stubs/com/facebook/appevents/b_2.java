// Stand-in (stubs/) for the Facebook access-token/app-id pair that keys the app-events collection.
package com.facebook.appevents;

import java.util.Objects;

public final class b_2 {
    public final String a;

    public final String b;

    public b_2(String accessToken, String applicationId) {
        this.a = accessToken;
        this.b = applicationId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof b_2 && Objects.equals(a, ((b_2) o).a) && Objects.equals(b, ((b_2) o).b);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b);
    }
}
