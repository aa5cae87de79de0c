// Stand-in (stubs/) for the IronSource SDK error factory: builds IronSourceError values with one fixed code.
package com.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;

public final class ErrorFactory {
    public static final int ERROR_CODE_GENERIC = 510;

    private ErrorFactory() {
    }

    public static IronSourceError createError(String message) {
        return new IronSourceError(ERROR_CODE_GENERIC, message);
    }

    public static IronSourceError loadTaskError() {
        return createError("Load task failed");
    }
}
