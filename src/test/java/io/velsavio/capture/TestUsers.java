package io.velsavio.capture;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import io.velsavio.capture.login.LoginWithEmailRequest;

import org.robolectric.RuntimeEnvironment;

/**
 * Users for tests: registered on the backend stand-in, then signed in through the app's own
 * LoginUseCase, as the e-mail login screen does.
 */
public final class TestUsers {
    public static final String PASSWORD = "secret-123";

    private TestUsers() {
    }

    /** The running app's object graph. */
    public static DaggerAppComponent component() {
        return (DaggerAppComponent) ((Application) RuntimeEnvironment.getApplication()).component;
    }

    public static io.velsavio.capture.repository.preferences.PreferenceStore preferences() {
        return component().preferenceStore.get();
    }

    public static io.velsavio.capture.repository.session.UserSession session() {
        return component().userSession.get();
    }

    public static io.velsavio.capture.model.NotificationRelay notificationRelay() {
        return component().notificationRelay.get();
    }

    public static io.velsavio.capture.repository.message.ShotRepository messages() {
        return component().messageRepository.get();
    }

    /** Signs the app in as a new anonymous user, as "continue without an account" does. */
    public static void signInAnonymously() {
        component().loginUseCase.get().login(new io.velsavio.capture.login.FetchUserRequest())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();
    }

    /** Registers the address with this name and signs the app in; returns the user id. */
    public static String signIn(String email, String name) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(TestBackend.backend().url() + "/user").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            out.write(("{\"email\":\"" + email + "\",\"password\":\"" + PASSWORD + "\",\"name\":\"" + name + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        if (post.getResponseCode() != 200) {
            throw new AssertionError("registration failed: " + post.getResponseCode());
        }
        DaggerAppComponent c = component();
        c.loginUseCase.get().login(new LoginWithEmailRequest(email, PASSWORD))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();
        return c.userSession.get().getUserId();
    }
}
