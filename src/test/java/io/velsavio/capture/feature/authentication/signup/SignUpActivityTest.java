package io.velsavio.capture.feature.authentication.signup;

import static io.velsavio.capture.AuthScreens.click;
import static io.velsavio.capture.AuthScreens.error;
import static io.velsavio.capture.AuthScreens.nextStarted;
import static io.velsavio.capture.AuthScreens.signedInUser;
import static io.velsavio.capture.AuthScreens.text;
import static io.velsavio.capture.AuthScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.velsavio.yogcapture.R;

import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.TestBackend;
import io.velsavio.capture.feature.authentication.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class SignUpActivityTest {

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
        JsonObject user = TestBackend.backend().user("eva@example.com");
        assertEquals("Eva", user.get("name").getAsString());
        assertEquals(user.get("uuid").getAsString(), signedInUser());
    }

    @Test
    public void eachFieldShowsItsOwnErrorAndNothingIsSent() throws Exception {
        SignUpActivity activity = fill("", "eva@", "short", "other");

        click(activity, R.id.velsavio_action_signup_with_email);

        assertEquals(text(R.string.velsavio_error_name_required), error(activity, R.id.velsavio_input_name_wrapper));
        assertEquals(text(R.string.velsavio_error_email_invalid), error(activity, R.id.velsavio_input_email_wrapper));
        assertEquals(text(R.string.velsavio_error_password_invalid), error(activity, R.id.velsavio_input_password_wrapper));
        assertEquals(text(R.string.velsavio_password_recovery_passwords_does_not_match),
                error(activity, R.id.velsavio_input_confirm_password_wrapper));

        type(activity, R.id.velsavio_input_email_wrapper, "eva@example.com");
        type(activity, R.id.velsavio_input_confirm_password_wrapper, "short");
        assertNull(error(activity, R.id.velsavio_input_email_wrapper));
        assertNull(error(activity, R.id.velsavio_input_confirm_password_wrapper));
        assertNull(TestBackend.backend().user("eva@example.com"));
    }

    @Test
    public void theExistingUserButtonOpensTheEmailLogin() {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();

        click(activity, R.id.velsavio_action_show_existing_user);

        assertEquals(LoginActivity.class.getName(), nextStarted());
    }
}
