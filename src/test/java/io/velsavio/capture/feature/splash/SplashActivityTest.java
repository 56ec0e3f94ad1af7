/*
 * Drives start-up routing across activities. The splash hands off to main, and a main tab that
 * needs a valid session sends the user to the welcome screen. From there, a login returns to main
 * with the registered account signed in. Robolectric does not launch started activities, so each
 * one is built by hand from the intent that nextStarted captures. nextStarted waits because some
 * redirects come from background work.
 */
package io.velsavio.capture.feature.splash;

import static io.velsavio.capture.AuthScreens.click;
import static io.velsavio.capture.AuthScreens.signedInUser;
import static io.velsavio.capture.AuthScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.AuthScreens;
import io.velsavio.capture.TestBackend;
import io.velsavio.capture.TestUsers;
import io.velsavio.capture.feature.authentication.login.LoginActivity;
import io.velsavio.capture.feature.authentication.welcome.WelcomeActivity;
import io.velsavio.capture.feature.main.MainActivity;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class SplashActivityTest {

    /** Waits until the app starts an activity, and returns that intent. */
    private static Intent nextStarted() throws Exception {
        // Peeking leaves the intent queued, so the get on the next line returns that same intent
        // and removes it.
        TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aNewUserIsSentToTheWelcomeScreenAndBackToMainAfterLogin() throws Exception {
        // The account exists on the backend so the login below can succeed, yet the flow expects
        // the app to hold no session for it.
        AuthScreens.register("lea@example.com", "secret-123");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The splash must finish itself once it has handed off to main.
        assertTrue(splash.isFinishing());
        // Main is built from the captured intent so that any extras the splash set are kept.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // the project list waits for a session; the feed asks for one
        ((BottomNavigationView) activity.findViewById(R.id.velsavio_main_navigation)).setSelectedItemId(R.id.velsavio_main_tab_feed);

        // This intent comes from the feed tab selected above, not from the splash.
        assertEquals(WelcomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(welcome, R.id.velsavio_action_show_login);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.velsavio_input_email_wrapper, "lea@example.com");
        type(login, R.id.velsavio_input_password_wrapper, "secret-123");
        // Logging in with the credentials registered at the start should send the app back to
        // main.
        click(login, R.id.velsavio_action_login_with_email);

        Intent back = nextStarted();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The signed-in user must be the uuid the backend assigned at registration, which proves
        // the stored session belongs to this account.
        assertEquals(TestBackend.backend().user("lea@example.com").get("uuid").getAsString(), signedInUser());
    }

    @Test
    public void aSessionTheServerNoLongerKnowsLeadsToTheWelcomeScreen() throws Exception {
        String userId = TestUsers.signIn("max@example.com", "Max");
        // The session is deleted on the server directly over HTTP, using the app's own token and
        // user id, so the app still holds credentials the server no longer accepts.
        HttpURLConnection logout = (HttpURLConnection) new URL(TestBackend.backend().url() + "/user/session?session_auth_token="
                + AuthScreens.session().getAccessToken() + "&uuid=" + userId).openConnection();
        logout.setRequestMethod("DELETE");
        // A 204 confirms the server dropped the session before the app starts.
        assertEquals(204, logout.getResponseCode());

        // Main is built without extras, then the inbox tab is selected; with the stale session the
        // expected result is a redirect to welcome.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.velsavio_main_navigation)).setSelectedItemId(R.id.velsavio_main_tab_inbox);

        assertEquals(WelcomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
