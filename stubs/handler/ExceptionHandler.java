// Stand-in (stubs/) for the coroutines CoroutineExceptionHandler: a coroutine context element type.
package handler;

import kotlin.coroutines.CoroutineContext;

public interface ExceptionHandler extends CoroutineContext.Element {
}
