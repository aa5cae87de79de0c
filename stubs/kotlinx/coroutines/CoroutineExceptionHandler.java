// Stand-in (stubs/) for kotlinx.coroutines' CoroutineExceptionHandler: a coroutine context element type and its context key (the app's handler dispatches through its own method, not handleException).
package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineExceptionHandler extends CoroutineContext.Element {
    Key Key = new Key();

    final class Key implements CoroutineContext.Key<CoroutineExceptionHandler> {
        private Key() {
        }
    }
}
