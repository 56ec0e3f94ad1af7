package io.velsavio.capture.feature.authentication.twosteps;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import com.velsavio.yogcapture.R;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.velsavio.capture.feature.authentication.signup.SignUpActivity;
import io.velsavio.capture.feature.base.ToolbarFragment;
import io.velsavio.capture.view.ext.ViewActions;
import io.velsavio.capture.view.extensions.ViewProperty;
import io.velsavio.capture.view.util.ViewUtils;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Email step of two-step login. A valid email asks the server for a login code, then the code
 * step replaces this one.
 */
public final class EmailStepFragment extends ToolbarFragment<EmailPresenter> implements TwoStepsPasswordView {
    /**
     * getSend reads index 0 and getEmailInput reads index 1.
     */
    static final KProperty[] propertyRefs = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EmailStepFragment.class), "send", "getSend()Landroid/widget/Button;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EmailStepFragment.class), "emailInput", "getEmailInput()Landroid/support/design/widget/TextInputLayout;"))};
    private final ViewProperty emailInputWrapper = ViewUtils.bindView(this, R.id.velsavio_input_email_wrapper);
    private final ViewProperty sendButton = ViewUtils.bindView(this, R.id.velsavio_action_send);

    private final TextInputLayout getEmailInput() {
        return (TextInputLayout) this.emailInputWrapper.getValue(propertyRefs[1]);
    }

    /**
     * Emits the email text as a String on every change.
     */
    @Override
    public final Observable<String> observableEmailInput() {
        return ViewActions.textChanges(getEmailInput()).map(new Function<CharSequence, String>() {
            @Override
            public final String apply(CharSequence text) {
                return text.toString();
            }
        });
    }

    @Override
    public final void clearError() {
        ViewActions.clearError(getEmailInput());
    }

    @Override
    public final void showEmptyEmail() {
        ViewActions.showError(getEmailInput(), R.string.velsavio_error_email_required);
    }

    @Override
    public final void showInvalidEmail() {
        ViewActions.showError(getEmailInput(), R.string.velsavio_error_email_invalid);
    }

    /**
     * The code was sent: the code step replaces this one in TwoStepsLoginActivity's content, and
     * back returns to the email.
     */
    @Override
    public final void showCodeInput() {
        requireFragmentManager().beginTransaction()
                .replace(R.id.content, new TwoStepsCodeFragment())
                .addToBackStack(null)
                .commit();
    }

    /**
     * The server knows no account for the email, so the user is sent to sign-up.
     */
    @Override
    public final void navigateToSignUp() {
        Intent intent = new Intent(requireContext(), SignUpActivity.class);
        startActivity(intent);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.fragment_login_twosteps_step1;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((Button) this.sendButton.getValue(propertyRefs[0])).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The presenter validates the email again before asking for a code.
                EmailStepFragment.this.getPresenter().submitEmail(ViewActions.getText(EmailStepFragment.this.getEmailInput()));
            }
        });
    }
}
