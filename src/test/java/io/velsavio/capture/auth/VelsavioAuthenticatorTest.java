/*
 * Checks the account authenticator against the running app. addAccount answers with an intent for
 * the sign-in screen rather than creating an account. After TestUsers.signIn logs a user in, an
 * account of the app's type exists, and getAuthToken returns that user's e-mail, access token and
 * id. The second test builds the sign-in screen, sees it start the welcome screen, and sees it
 * finish once the flow is cancelled.
 */
package io.velsavio.capture.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.AuthScreens;
import io.velsavio.capture.TestUsers;
import io.velsavio.capture.feature.authentication.AuthenticationActivity;
import io.velsavio.capture.feature.authentication.AuthenticationFlow;
import io.velsavio.capture.feature.authentication.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class VelsavioAuthenticatorTest {

    @Test
    public void addingAnAccountOpensTheSignInAndASignedInAccountGivesItsToken() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        VelsavioAuthenticator authenticator = new VelsavioAuthenticator(app);

        Intent signIn = authenticator.addAccount(null, "type", null, null, null).getParcelable(AccountManager.KEY_INTENT);
        assertEquals(AuthenticationActivity.class.getName(), signIn.getComponent().getClassName());

        String userId = TestUsers.signIn("lea@example.com", "Lea");
        // The test expects signing in to have added an account of this type, and it uses the first
        // one.
        Account account = AccountManager.get(app).getAccountsByType(app.getString(R.string.velsavio_authenticator_account_type))[0];
        Bundle token = authenticator.getAuthToken(null, account, "velsavio_auth_token_full_access", null);

        assertEquals("lea@example.com", token.getString(AccountManager.KEY_ACCOUNT_NAME));
        // The token handed out must equal the session's current access token.
        assertEquals(TestUsers.component().userSession.get().getAccessToken(), token.getString(AccountManager.KEY_AUTHTOKEN));
        assertEquals(userId, token.getString(VelsavioAuthenticator.ACCOUNT_ID));
    }

    @Test
    public void theAccountScreenRunsTheSignInFlowAndClosesWhenItEnds() {
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();

        assertEquals(WelcomeActivity.class.getName(), AuthScreens.nextStarted());
        // Cancelling the flow is enough to make the screen finish; no result code is checked.
        AuthenticationFlow.cancel();

        assertTrue(activity.isFinishing());
    }
}
