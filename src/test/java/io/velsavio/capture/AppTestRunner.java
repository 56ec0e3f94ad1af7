package io.velsavio.capture;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Runs a test against the real app on Robolectric: before the Application is created, a fresh
 * backend stand-in is started in the test's sandbox and the app's base URL setting points at it.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Class<?> backend = sandbox.bootstrappedClass(TestBackend.class);
        String url = (String) backend.getMethod("restart").invoke(null);
        System.setProperty(DaggerAppComponent.BASE_URL_SETTING, url);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
