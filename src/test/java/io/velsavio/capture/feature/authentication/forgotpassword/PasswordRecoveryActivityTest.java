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

@RunWith(AppTestRunner.class)
public class PasswordRecoveryActivityTest {

    @Test
    public void theMailedLinkSetsANewPasswordAndSignsIn() throws Exception {
        AuthScreens.register("jon@example.com", "old-password");
        PasswordRecoveryActivity step1 = Robolectric.buildActivity(PasswordRecoveryActivity.class).setup().get();
        type(step1, R.id.velsavio_input_email_wrapper, "jon@example.com");
        click(step1, R.id.velsavio_action_send);
        TestBackend.await(() -> TestBackend.backend().lastMailedCode("jon@example.com") != null);
        String code = TestBackend.backend().lastMailedCode("jon@example.com");

        Intent link = new Intent(RuntimeEnvironment.getApplication(), PasswordRecoveryActivity.class)
                .setData(Uri.parse("https://capture.example/password-reset/" + code));
        PasswordRecoveryActivity step2 = Robolectric.buildActivity(PasswordRecoveryActivity.class, link).setup().get();
        TestBackend.await(() -> step2.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ResetPasswordFragment);
        TextInputLayout codeInput = step2.findViewById(R.id.velsavio_input_code_wrapper);
        assertEquals(code, codeInput.getEditText().getText().toString());
        type(step2, R.id.velsavio_input_password_wrapper, "new-password");
        type(step2, R.id.velsavio_input_confirm_password_wrapper, "new-password");
        click(step2, R.id.velsavio_action_send);

        TestBackend.await(() -> signedInUser() != null);
        assertEquals(TestBackend.backend().user("jon@example.com").get("uuid").getAsString(), signedInUser());
    }

    @Test
    public void anUnknownAddressIsReportedOnTheField() throws Exception {
        PasswordRecoveryActivity activity = Robolectric.buildActivity(PasswordRecoveryActivity.class).setup().get();

        type(activity, R.id.velsavio_input_email_wrapper, "nobody@example.com");
        click(activity, R.id.velsavio_action_send);

        String notFound = text(R.string.velsavio_password_recovery_email_not_found);
        TestBackend.await(() -> notFound.equals(error(activity, R.id.velsavio_input_email_wrapper)));
        assertNull(TestBackend.backend().lastMailedCode("nobody@example.com"));
    }

    @Test
    public void differentPasswordsAreNotSent() throws Exception {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), PasswordRecoveryActivity.class)
                .setData(Uri.parse("https://capture.example/password-reset/123456"));
        PasswordRecoveryActivity activity = Robolectric.buildActivity(PasswordRecoveryActivity.class, link).setup().get();
        TestBackend.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ResetPasswordFragment);

        type(activity, R.id.velsavio_input_password_wrapper, "new-password");
        type(activity, R.id.velsavio_input_confirm_password_wrapper, "new-passw0rd");
        click(activity, R.id.velsavio_action_send);

        assertEquals(text(R.string.velsavio_password_recovery_passwords_does_not_match),
                error(activity, R.id.velsavio_input_confirm_password_wrapper));
        assertNull(signedInUser());
    }
}
