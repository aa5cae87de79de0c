/*
 * Test runner that sets a fixed list of static singleton fields to null before each test's
 * Application is created. Each entry pairs a class name with the static field to clear. Classes
 * are looked up through the sandbox class loader, because the test runs against the sandbox's
 * copies of these classes. A missing class or field throws and fails the test before it runs.
 */
package com.galrifen.dogbreed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

/** Robolectric runner that clears the app's process-wide singletons before each test's Application starts, as a new process would. */
public class AppTestRunner extends RobolectricTestRunner {
    private static final String[][] SINGLETONS = {
            {"app.support.RemoteConfig", "instance"},
            {"app.support.EventDispatcher", "instance"},
            {"com.hn.commons.BNBackgroundMessenger", "sBackgroundMessenger"},
            {"org.greenrobot.eventbus.EventBus", "defaultInstance"},
            {"androidx.work.WorkManager", "instance"},
    };

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        for (String[] singleton : SINGLETONS) {
            // Passing false loads the class without running its static initializer.
            Field field = Class.forName(singleton[0], false, sandbox.getRobolectricClassLoader()).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // Clearing comes before super.beforeTest, so the Application created there sees every
        // listed field as null.
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
