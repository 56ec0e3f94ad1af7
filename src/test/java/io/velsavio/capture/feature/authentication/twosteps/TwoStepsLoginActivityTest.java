/*
 * Robolectric tests of two-step login. The activity opens on EmailStepFragment. Sending a valid
 * address makes the backend mail a code and moves the screen to TwoStepsCodeFragment, where that
 * code signs the address in. requestCode runs the e-mail step for the tests that need the code
 * step. A wrong code is reported on the code field, and an address with no valid form is rejected
 * locally before anything is mailed.
 */
package io.velsavio.capture.feature.authentication.twosteps;

import static io.velsavio.capture.AuthScreens.click;
import static io.velsavio.capture.AuthScreens.error;
import static io.velsavio.capture.AuthScreens.signedInUser;
import static io.velsavio.capture.AuthScreens.text;
import static io.velsavio.capture.AuthScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class TwoStepsLoginActivityTest {

    /** Sends the address from the e-mail step and waits for the code step; returns the mailed code. */
    private static String requestCode(TwoStepsLoginActivity activity, String email) throws Exception {
        type(activity, R.id.velsavio_input_email_wrapper, email);
        click(activity, R.id.velsavio_action_send);
        // Both steps use the same send button id, so the wait on the fragment swap is what marks
        // the code step as reached; the code is read only after it.
        TestBackend.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content)
                instanceof TwoStepsCodeFragment);
        // lastMailedCode returns null when nothing was mailed to that exact address, as the last
        // test asserts.
        return TestBackend.backend().lastMailedCode(email);
    }

    @Test
    public void theMailedCodeSignsTheAddressIn() throws Exception {
        TwoStepsLoginActivity activity = Robolectric.buildActivity(TwoStepsLoginActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof EmailStepFragment);

        // No account is registered first; afterwards the backend has one for the address, and its
        // uuid must be the session's.
        String code = requestCode(activity, "hana@example.com");
        type(activity, R.id.velsavio_input_code_wrapper, code);
        click(activity, R.id.velsavio_action_send);

        TestBackend.await(() -> signedInUser() != null);
        assertEquals(TestBackend.backend().user("hana@example.com").get("uuid").getAsString(), signedInUser());
    }

    @Test
    public void aWrongCodeIsShownOnTheCodeField() throws Exception {
        TwoStepsLoginActivity activity = Robolectric.buildActivity(TwoStepsLoginActivity.class).setup().get();
        requestCode(activity, "ivo@example.com");

        // Any text other than the mailed code counts as wrong here.
        type(activity, R.id.velsavio_input_code_wrapper, "000000-wrong");
        click(activity, R.id.velsavio_action_send);

        String invalid = text(R.string.velsavio_password_recovery_password_error_invalid_code);
        // Whether the code is wrong is decided by the backend, so the error is awaited rather than
        // asserted at once.
        TestBackend.await(() -> invalid.equals(error(activity, R.id.velsavio_input_code_wrapper)));
        assertNull(signedInUser());
    }

    @Test
    public void anInvalidAddressIsNotSent() {
        TwoStepsLoginActivity activity = Robolectric.buildActivity(TwoStepsLoginActivity.class).setup().get();
        assertNull("nothing typed yet, no error", error(activity, R.id.velsavio_input_email_wrapper));

        type(activity, R.id.velsavio_input_email_wrapper, "ivo-at-example");
        click(activity, R.id.velsavio_action_send);

        // The address format is checked locally, so the error is there right after the click.
        assertEquals(text(R.string.velsavio_error_email_invalid), error(activity, R.id.velsavio_input_email_wrapper));
        // Mailed codes are keyed by the exact typed text, so this also shows no request went out.
        assertNull(TestBackend.backend().lastMailedCode("ivo-at-example"));
    }
}
