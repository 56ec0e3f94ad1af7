/*
 * Robolectric tests of the sign-up screen against the test backend. A complete form creates an
 * account that keeps the typed name, and signs it in. For two-step accounts the form hides the
 * password field, and sign-up finishes through a code mailed to TwoStepsLoginActivity. Invalid
 * input sets an error on each field at fault and sends nothing, and a fresh form shows no errors
 * and links to the e-mail login. fill builds a new activity and types all four fields; tests that
 * need a different form build the activity themselves.
 */
package io.velsavio.capture.feature.authentication.signup;

import static io.velsavio.capture.AuthScreens.click;
import static io.velsavio.capture.AuthScreens.error;
import static io.velsavio.capture.AuthScreens.nextStarted;
import static io.velsavio.capture.AuthScreens.signedInUser;
import static io.velsavio.capture.AuthScreens.text;
import static io.velsavio.capture.AuthScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.velsavio.yogcapture.R;

import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.AuthScreens;
import io.velsavio.capture.TestBackend;
import io.velsavio.capture.feature.authentication.login.LoginActivity;
import io.velsavio.capture.feature.authentication.twosteps.TwoStepsCodeFragment;
import io.velsavio.capture.feature.authentication.twosteps.TwoStepsLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class SignUpActivityTest {

    /**
     * Each call builds and sets up a new activity, so every field starts empty and nothing carries
     * over from an earlier call.
     */
    private static SignUpActivity fill(String name, String email, String password, String confirm) {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(activity, R.id.velsavio_input_name_wrapper, name);
        type(activity, R.id.velsavio_input_email_wrapper, email);
        type(activity, R.id.velsavio_input_password_wrapper, password);
        type(activity, R.id.velsavio_input_confirm_password_wrapper, confirm);
        return activity;
    }

    @Test
    public void aFilledFormCreatesTheAccountAndSignsIn() throws Exception {
        SignUpActivity activity = fill("Eva", " eva@example.com", "password1", "password1");

        click(activity, R.id.velsavio_action_signup_with_email);

        TestBackend.await(() -> signedInUser() != null);
        // The account is looked up by the trimmed address; its name must be the text typed into
        // the name field.
        JsonObject user = TestBackend.backend().user("eva@example.com");
        assertEquals("Eva", user.get("name").getAsString());
        assertEquals(user.get("uuid").getAsString(), signedInUser());
    }

    @Test
    public void twoStepAccountsAreMailedACodeThatSignsIn() throws Exception {
        // Two-step accounts are switched on before the activity is built, so the form is laid out
        // without a password field.
        AuthScreens.useTwoStepAccounts();
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.velsavio_input_password_wrapper).getVisibility());
        type(activity, R.id.velsavio_input_name_wrapper, "Ola");
        type(activity, R.id.velsavio_input_email_wrapper, "ola@example.com");

        click(activity, R.id.velsavio_action_signup_with_email);

        TestBackend.await(() -> TestBackend.backend().lastMailedCode("ola@example.com") != null);
        // The wait uses peek, which leaves the intent recorded, and get then takes it off so it is
        // not seen again.
        TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent codeInput = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TwoStepsLoginActivity.class.getName(), codeInput.getComponent().getClassName());
        // The recorded intent is replayed into a new TwoStepsLoginActivity, which must open
        // directly on the code step.
        TwoStepsLoginActivity twoSteps = Robolectric.buildActivity(TwoStepsLoginActivity.class, codeInput).setup().get();
        assertTrue(twoSteps.getSupportFragmentManager().findFragmentById(R.id.content) instanceof TwoStepsCodeFragment);
        // The mailed code is typed by hand, as a user would copy it from the e-mail.
        type(twoSteps, R.id.velsavio_input_code_wrapper, TestBackend.backend().lastMailedCode("ola@example.com"));
        click(twoSteps, R.id.velsavio_action_send);

        TestBackend.await(() -> signedInUser() != null);
        assertEquals(TestBackend.backend().user("ola@example.com").get("uuid").getAsString(), signedInUser());
    }

    @Test
    public void eachFieldShowsItsOwnErrorAndNothingIsSent() throws Exception {
        // Each value breaks a different rule: an empty name, an address with nothing after "@", a
        // password the screen rejects, and a confirmation that does not match.
        SignUpActivity activity = fill("", "eva@", "short", "other");

        click(activity, R.id.velsavio_action_signup_with_email);

        assertEquals(text(R.string.velsavio_error_name_required), error(activity, R.id.velsavio_input_name_wrapper));
        assertEquals(text(R.string.velsavio_error_email_invalid), error(activity, R.id.velsavio_input_email_wrapper));
        assertEquals(text(R.string.velsavio_error_password_invalid), error(activity, R.id.velsavio_input_password_wrapper));
        assertEquals(text(R.string.velsavio_password_recovery_passwords_does_not_match),
                error(activity, R.id.velsavio_input_confirm_password_wrapper));

        // Correcting the address and setting the confirmation to "short" clears both errors as
        // soon as the text changes, with no new submit and with the password itself still invalid.
        type(activity, R.id.velsavio_input_email_wrapper, "eva@example.com");
        type(activity, R.id.velsavio_input_confirm_password_wrapper, "short");
        assertNull(error(activity, R.id.velsavio_input_email_wrapper));
        assertNull(error(activity, R.id.velsavio_input_confirm_password_wrapper));
        // No account exists for the corrected address, since nothing was submitted after the
        // correction.
        assertNull(TestBackend.backend().user("eva@example.com"));
    }

    @Test
    public void aFreshFormShowsNoErrorsAndLinksToTheEmailLogin() {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // Every one of the four field wrappers is checked, not just the first.
        for (int field : new int[] {R.id.velsavio_input_name_wrapper, R.id.velsavio_input_email_wrapper,
                R.id.velsavio_input_password_wrapper, R.id.velsavio_input_confirm_password_wrapper}) {
            assertNull(error(activity, field));
        }

        click(activity, R.id.velsavio_action_show_existing_user);

        assertEquals(LoginActivity.class.getName(), nextStarted());
    }
}
