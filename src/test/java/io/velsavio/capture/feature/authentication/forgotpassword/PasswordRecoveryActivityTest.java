/*
 * Robolectric tests drive the password recovery screen against the test backend: asking for a code
 * by e-mail, following the mailed reset link, and checking the new password locally. The first
 * test joins the two steps. The code the backend records as mailed is turned into a link and
 * handed to the already open activity as a new intent. That activity must then switch to
 * ResetPasswordFragment, prefill the code and sign the user in once a new password is sent.
 * Results that depend on a backend reply are polled with TestBackend.await. Local checks, such as
 * a password mismatch, are asserted straight after the click.
 */
package io.velsavio.capture.feature.authentication.forgotpassword;

import static io.velsavio.capture.AuthScreens.click;
import static io.velsavio.capture.AuthScreens.error;
import static io.velsavio.capture.AuthScreens.signedInUser;
import static io.velsavio.capture.AuthScreens.text;
import static io.velsavio.capture.AuthScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.TestBackend;
import io.velsavio.capture.AuthScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(AppTestRunner.class)
public class PasswordRecoveryActivityTest {

    @Test
    public void theMailedLinkSetsANewPasswordAndSignsIn() throws Exception {
        // The account must exist so the backend knows the address; an unknown address gets the
        // not-found error instead, as the second test shows.
        AuthScreens.register("jon@example.com", "old-password");
        ActivityController<PasswordRecoveryActivity> screen = Robolectric.buildActivity(PasswordRecoveryActivity.class).setup();
        PasswordRecoveryActivity activity = screen.get();
        type(activity, R.id.velsavio_input_email_wrapper, "jon@example.com");
        click(activity, R.id.velsavio_action_send);
        // The code only appears once the backend has handled the send, so it is polled until
        // lastMailedCode stops returning null, then read again for use below.
        TestBackend.await(() -> TestBackend.backend().lastMailedCode("jon@example.com") != null);
        String code = TestBackend.backend().lastMailedCode("jon@example.com");

        // the mailed link reaches the open screen as a new intent
        screen.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://capture.example/password-reset/" + code)));
        // Handling the new intent replaces the e-mail step with the reset step, and that swap is
        // awaited before any field of it is looked up.
        TestBackend.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ResetPasswordFragment);
        TextInputLayout codeInput = activity.findViewById(R.id.velsavio_input_code_wrapper);
        // The code field is already filled from the link, so the user only types the new password
        // twice.
        assertEquals(code, codeInput.getEditText().getText().toString());
        type(activity, R.id.velsavio_input_password_wrapper, "new-password");
        type(activity, R.id.velsavio_input_confirm_password_wrapper, "new-password");
        click(activity, R.id.velsavio_action_send);

        // A successful reset ends signed in, and the session's user must be the uuid the backend
        // holds for that address.
        TestBackend.await(() -> signedInUser() != null);
        assertEquals(TestBackend.backend().user("jon@example.com").get("uuid").getAsString(), signedInUser());
    }

    @Test
    public void anUnknownAddressIsReportedOnTheField() throws Exception {
        PasswordRecoveryActivity activity = Robolectric.buildActivity(PasswordRecoveryActivity.class).setup().get();
        assertNull("nothing typed yet, no error", error(activity, R.id.velsavio_input_email_wrapper));

        type(activity, R.id.velsavio_input_email_wrapper, "nobody@example.com");
        click(activity, R.id.velsavio_action_send);

        String notFound = text(R.string.velsavio_password_recovery_email_not_found);
        // The not-found error depends on the backend reply, so it is awaited rather than asserted
        // at once.
        TestBackend.await(() -> notFound.equals(error(activity, R.id.velsavio_input_email_wrapper)));
        // A rejected address leaves no mailed code behind.
        assertNull(TestBackend.backend().lastMailedCode("nobody@example.com"));
    }

    @Test
    public void differentPasswordsAreNotSent() throws Exception {
        // Launching with the link as the starting intent opens the reset step directly; the code
        // "123456" is never checked, because the mismatch stops the submit before any request.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), PasswordRecoveryActivity.class)
                .setData(Uri.parse("https://capture.example/password-reset/123456"));
        PasswordRecoveryActivity activity = Robolectric.buildActivity(PasswordRecoveryActivity.class, link).setup().get();
        TestBackend.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ResetPasswordFragment);
        assertNull("nothing typed yet, no error", error(activity, R.id.velsavio_input_password_wrapper));

        type(activity, R.id.velsavio_input_password_wrapper, "new-password");
        // The two values differ in one character, "o" against "0", so the comparison is on the
        // exact text.
        type(activity, R.id.velsavio_input_confirm_password_wrapper, "new-passw0rd");
        click(activity, R.id.velsavio_action_send);

        // Asserted without waiting: the mismatch is reported at once, on the confirm field.
        assertEquals(text(R.string.velsavio_password_recovery_passwords_does_not_match),
                error(activity, R.id.velsavio_input_confirm_password_wrapper));
        // Nothing was sent, so no one is signed in.
        assertNull(signedInUser());
    }
}
