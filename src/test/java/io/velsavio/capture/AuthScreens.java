package io.velsavio.capture;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import io.velsavio.capture.repository.config.AccountType;
import io.velsavio.capture.repository.config.AppConfig;
import io.velsavio.capture.repository.session.UserSession;
import io.velsavio.capture.repository.upload.UploadRepository;

import org.robolectric.RuntimeEnvironment;

/**
 * What the sign-in screens' tests share: typing into and clicking the real views, accounts made
 * on the backend stand-in, and the signed-in user the app ends up with.
 */
public final class AuthScreens {
    private AuthScreens() {
    }

    public static void type(Activity activity, int wrapperId, String text) {
        ((TextInputLayout) activity.findViewById(wrapperId)).getEditText().setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String error(Activity activity, int wrapperId) {
        CharSequence error = ((TextInputLayout) activity.findViewById(wrapperId)).getError();
        return error == null ? null : error.toString();
    }

    public static String text(int stringId) {
        return RuntimeEnvironment.getApplication().getString(stringId);
    }

    /** The user id the app's session holds; null while nobody is signed in. */
    public static String signedInUser() {
        return session().getUserId();
    }

    /** The app's session, as the Application holds it. */
    public static UserSession session() {
        return ((Application) RuntimeEnvironment.getApplication()).sessionRepository;
    }

    /** The app's upload repository, which holds the queue of captures still to upload. */
    public static UploadRepository uploads() {
        return TestUsers.component().uploadRepository.get();
    }

    /** The class name of the next activity the app started, or null. */
    public static String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Makes the app's settings answer the two-step account type (e-mailed codes instead of
     * passwords), as a build with velsavio_auth_use_two_steps_authentication would.
     */
    public static void useTwoStepAccounts() throws Exception {
        AppConfig real = TestUsers.component().appConfig.get();
        Object twoSteps = Proxy.newProxyInstance(AppConfig.class.getClassLoader(), new Class<?>[] {AppConfig.class},
                (proxy, method, args) -> method.getName().equals("getAuthMode") ? AccountType.TWO_STEP : method.invoke(real, args));
        Field instance = TestUsers.component().appConfig.getClass().getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(TestUsers.component().appConfig, twoSteps);
    }

    /** Registers an e-mail account on the backend stand-in, without signing the app in. */
    public static void register(String email, String password) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(TestBackend.backend().url() + "/user").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            out.write(("{\"email\":\"" + email + "\",\"password\":\"" + password + "\",\"name\":\"Test\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        if (post.getResponseCode() != 200) {
            throw new AssertionError("registration failed: " + post.getResponseCode());
        }
    }
}
