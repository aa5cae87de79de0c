// Stand-in (stubs/) for the coroutines CoroutineExceptionHandler key: the context key of ExceptionHandler.
package handler;

import kotlin.coroutines.CoroutineContext;

public final class ExceptionHandlerKey implements CoroutineContext.Key<ExceptionHandler> {
    public static final ExceptionHandlerKey INSTANCE = new ExceptionHandlerKey();

    private ExceptionHandlerKey() {
    }
}
