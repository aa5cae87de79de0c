package app.crash;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import handler.ExceptionHandler;
import handler.ExceptionHandlerKey;

/**
 * Forwards a throwable to the thread's pre-handler, found by reflection, on API levels below 28
 * only.
 */
public final class UncaughtDispatcher extends AbstractCoroutineContextElement implements ExceptionHandler {
    // holds "this" until the pre-handler getter has been looked up, afterwards the Method or null
    private volatile Object _preHandler = this;

    public UncaughtDispatcher() {
        super(ExceptionHandlerKey.INSTANCE);
    }

    public void dispatch(final CoroutineContext context, final Throwable th) throws IllegalAccessException, InvocationTargetException {
        // From API 28 on, dispatch does nothing.
        if (Build.VERSION.SDK_INT < 28) {
            Object obj = _preHandler;
            Thread.UncaughtExceptionHandler handler = null;
            Method method;
            if (obj != this) {
                method = (Method) obj;
            } else {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // Invoked with a null receiver, so only a public static method is kept.
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                        method = null;
                    }
                } catch (Throwable th2) {
                    method = null;
                }
                // The result, null included, is cached so later calls skip the lookup.
                _preHandler = method;
            }
            Object invoke = method != null ? method.invoke(null) : null;
            if (invoke instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler) invoke;
            }
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), th);
            }
        }
    }
}
