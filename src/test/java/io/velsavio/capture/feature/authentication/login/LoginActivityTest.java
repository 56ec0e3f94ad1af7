/*
 * Robolectric tests of the e-mail login screen. A registered user signs in, even with spaces
 * around the address. Empty fields are flagged only after the first submit and clear as they are
 * filled. The forgot-password action starts the recovery screen. The AuthScreens helpers type into
 * fields by their TextInputLayout id and read back errors, the signed-in user and the next started
 * activity.
 */
package io.velsavio.capture.feature.authentication.login;

import static io.velsavio.capture.AuthScreens.click;
import static io.velsavio.capture.AuthScreens.error;
import static io.velsavio.capture.AuthScreens.nextStarted;
import static io.velsavio.capture.AuthScreens.signedInUser;
import static io.velsavio.capture.AuthScreens.text;
import static io.velsavio.capture.AuthScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.TestBackend;
import io.velsavio.capture.AuthScreens;
import io.velsavio.capture.feature.authentication.forgotpassword.PasswordRecoveryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class LoginActivityTest {

    @Test
    public void emailAndPasswordSignTheUserIn() throws Exception {
        AuthScreens.register("dora@example.com", "secret-123");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        type(activity, R.id.velsavio_input_email_wrapper, " dora@example.com ");
        type(activity, R.id.velsavio_input_password_wrapper, "secret-123");
        click(activity, R.id.velsavio_action_login_with_email);

        String userId = TestBackend.backend().user("dora@example.com").get("uuid").getAsString();
        // The login reply arrives asynchronously, so the session is polled until it holds the
        // backend's uuid for this address.
        TestBackend.await(() -> userId.equals(signedInUser()));
    }

    @Test
    public void emptyFieldsAreReportedOnlyAfterTheFirstSubmit() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A fresh form shows no error before any submit.
        assertNull(error(activity, R.id.velsavio_input_email_wrapper));

        click(activity, R.id.velsavio_action_login_with_email);
        assertEquals(text(R.string.velsavio_error_email_required), error(activity, R.id.velsavio_input_email_wrapper));
        assertEquals(text(R.string.velsavio_error_password_required), error(activity, R.id.velsavio_input_password_wrapper));

        type(activity, R.id.velsavio_input_email_wrapper, "dora@example.com");
        // Typing a value clears that field's error at once, while the untouched password field
        // keeps its own error.
        assertNull(error(activity, R.id.velsavio_input_email_wrapper));
        assertEquals(text(R.string.velsavio_error_password_required), error(activity, R.id.velsavio_input_password_wrapper));
        // While a field is invalid, no login request is made.
        assertNull(signedInUser());
    }

    @Test
    public void forgotPasswordOpensTheRecovery() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Takes off any activity already recorded during setup, so the later call sees only the
        // one the click starts.
        nextStarted();

        click(activity, R.id.velsavio_action_show_forgot_password);

        assertEquals(PasswordRecoveryActivity.class.getName(), nextStarted());
    }
}
