package io.velsavio.capture;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Runs a test against the real app on Robolectric: before the Application is created, the
 * sandbox's own backend stand-in is started (once per sandbox) and cleared, and the app's base
 * URL setting points at it. The app is {@link TestApplication}: the app with its install-time grants.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Config buildGlobalConfig() {
        return new Config.Builder(super.buildGlobalConfig()).setApplication(TestApplication.class).build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Class<?> backend = sandbox.bootstrappedClass(TestBackend.class);
        String url = (String) backend.getMethod("restart").invoke(null);
        System.setProperty(DaggerAppComponent.BASE_URL_SETTING, url);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
