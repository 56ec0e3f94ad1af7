/*
 * Robolectric tests of the welcome screen. Its buttons start the login, sign-up and terms screens.
 * Continuing without an account, or through Facebook, signs a user in and reports it to the
 * listener registered with AuthenticationFlow, and back cancels that flow. Outcome records what
 * the flow delivers. startFlow opens the welcome screen the way a caller does, through
 * AuthenticationFlow.start from a plain activity. LoginManager.setTestAccount picks what a
 * Facebook login returns, and the @After method clears it so later tests start without one.
 */
package io.velsavio.capture.feature.authentication.welcome;

import static io.velsavio.capture.AuthScreens.click;
import static io.velsavio.capture.AuthScreens.nextStarted;
import static io.velsavio.capture.AuthScreens.signedInUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.gson.JsonObject;
import com.velsavio.yogcapture.R;

import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.TestBackend;
import io.velsavio.capture.auth.AccountAuthData;
import io.velsavio.capture.AuthScreens;
import io.velsavio.capture.feature.authentication.AuthenticationFlow;
import io.velsavio.capture.feature.authentication.AuthenticationListener;
import io.velsavio.capture.feature.authentication.login.LoginActivity;
import io.velsavio.capture.feature.authentication.signup.SignUpActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class WelcomeActivityTest {

    /** Records how the authentication flow ended for the screen that started it. */
    static final class Outcome implements AuthenticationListener {
        /**
         * Null until the flow reports a signed-in account.
         */
        AccountAuthData result;
        /**
         * Set when the flow ends without an account.
         */
        boolean cancelled;

        @Override public void onSuccess(AccountAuthData result) { this.result = result; }
        @Override public void onCancelled() { cancelled = true; }
    }

    /** Starts the flow from a caller screen, as FeatureActivity does, and opens the welcome screen. */
    private static WelcomeActivity startFlow(Outcome outcome) {
        // A bare platform Activity is enough as the caller; the flow only needs something to start
        // from.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // start registers the listener and starts WelcomeActivity; the intent is only checked, and
        // a new WelcomeActivity is built because Robolectric records the start without launching
        // it.
        AuthenticationFlow.start(caller, outcome);
        assertEquals(WelcomeActivity.class.getName(), nextStarted());
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    @After
    public void noFacebookAccount() {
        // With no test account a Facebook login ends cancelled, which the Facebook test relies on;
        // clearing it keeps that true for each test.
        LoginManager.setTestAccount(null);
    }

    @Test
    public void buttonsOpenLoginSignupAndTheTerms() {
        // Built without startFlow, so no listener is pending; only the intents each button starts
        // are checked.
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        click(activity, R.id.velsavio_action_show_login);
        assertEquals(LoginActivity.class.getName(), nextStarted());
        click(activity, R.id.velsavio_action_show_signup);
        assertEquals(SignUpActivity.class.getName(), nextStarted());
        click(activity, R.id.velsavio_action_show_terms);
        // The terms open outside the app, as an ACTION_VIEW intent for the URL string resource.
        Intent terms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(activity.getString(R.string.velsavio_terms_of_service_url), terms.getDataString());
    }

    @Test
    public void continuingWithoutAccountSignsInAnAnonymousUser() throws Exception {
        Outcome outcome = new Outcome();
        WelcomeActivity activity = startFlow(outcome);

        click(activity, R.id.velsavio_action_login_anonymous);

        // The result arrives through Outcome.onSuccess once the anonymous sign-in is done.
        TestBackend.await(() -> outcome.result != null);
        assertTrue(AuthScreens.session().isAnonymous());
        // The account id handed to the caller is the same user the session holds.
        assertEquals(signedInUser(), outcome.result.getAccountId());
    }

    @Test
    public void facebookLoginSignsInOnlyWithTheAccountFacebookReturns() throws Exception {
        Outcome outcome = new Outcome();
        WelcomeActivity activity = startFlow(outcome);
        ViewGroup facebook = activity.findViewById(R.id.facebook_view);

        // The Facebook button is the first child of its container; this first press has no test
        // account, so it is cancelled.
        facebook.getChildAt(0).performClick();
        // Running queued main-thread work first means a sign-in from the cancelled login would
        // already show here.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("a cancelled Facebook login sends nothing", signedInUser());

        // From here the Facebook login returns this token and address.
        LoginManager.setTestAccount(new AccessToken("fb-token-7", "gus@example.com"));
        facebook.getChildAt(0).performClick();

        TestBackend.await(() -> outcome.result != null);
        JsonObject user = TestBackend.backend().user("gus@example.com");
        // The backend account for the returned address carries the Facebook token the app sent.
        assertEquals("fb-token-7", user.get("facebook_token").getAsString());
        assertEquals(user.get("uuid").getAsString(), signedInUser());
    }

    @Test
    public void backCancelsTheFlow() {
        Outcome outcome = new Outcome();
        WelcomeActivity activity = startFlow(outcome);

        activity.onBackPressed();

        assertTrue(outcome.cancelled);
        // Cancelling also clears the pending listener, so nothing later can reach this Outcome.
        assertNull(AuthenticationFlow.getPendingListener());
    }
}
