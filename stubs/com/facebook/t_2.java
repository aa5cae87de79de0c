// Stand-in (stubs/) for the Facebook SDK exception.
package com.facebook;

public class t_2 extends RuntimeException {
    public t_2(String message) {
        super(message);
    }

    public t_2(Throwable cause) {
        super(cause);
    }
}
