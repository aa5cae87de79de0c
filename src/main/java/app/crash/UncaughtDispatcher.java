/*
 * Acts as a coroutine exception handler that, on Android API levels below P, passes a throwable to
 * the handler returned by a static getUncaughtExceptionPreHandler method on Thread. The method is
 * looked up by reflection on the first call and cached in a volatile field, including a null
 * result when it is absent or unusable. On P and newer, dispatch does nothing.
 */
package app.crash;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class UncaughtDispatcher extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // holds "this" until the pre-handler getter has been looked up, afterwards the Method or null
    private volatile Object _preHandler = this;

    public UncaughtDispatcher() {
        // Registering under CoroutineExceptionHandler.Key lets a coroutine context lookup by that
        // key find this element.
        super(CoroutineExceptionHandler.Key);
    }

    public void dispatch(final CoroutineContext context, final Throwable throwable) throws IllegalAccessException, InvocationTargetException {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Object cached = _preHandler;
            Thread.UncaughtExceptionHandler handler = null;
            Method method;
            // Any value other than this means the lookup already ran; the cached Method may be
            // null.
            if (cached != this) {
                method = (Method) cached;
            } else {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // Rejected unless public and static, because it is invoked below with a null
                    // receiver.
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                        method = null;
                    }
                } catch (Throwable e) {
                    // Any failure, including a missing method, is cached as null, so the lookup is
                    // never retried.
                    method = null;
                }
                // Two threads racing here both do the lookup and write the same result.
                _preHandler = method;
            }
            Object preHandler = method != null ? method.invoke(null) : null;
            // A null or non-handler result leaves handler null, and the throwable is dropped.
            if (preHandler instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler) preHandler;
            }
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }
}
