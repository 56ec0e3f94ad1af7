/*
 * First step of password recovery: the user enters an email and either asks the presenter to send
 * a reset code or skips ahead to entering a code they already have. Both buttons read the text
 * from the email input layout and hand it to the presenter. The presenter reports back through the
 * view methods below, which set errors on the input or show a snackbar. showEmailSent records an
 * analytics event and passes the code to the host activity, so this fragment must be hosted by
 * PasswordRecoveryActivity.
 */
package io.velsavio.capture.feature.authentication.forgotpassword

import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.view.View
import android.widget.Button
import com.velsavio.yogcapture.R
import io.velsavio.capture.events.ActionEvent
import io.velsavio.capture.events.Analytics
import io.velsavio.capture.feature.base.ToolbarFragment
import io.velsavio.capture.view.ext.ViewActions
import io.velsavio.capture.view.extensions.ViewBindings

class PasswordRecoveryStep1Fragment : ToolbarFragment<ForgotPasswordPresenter>(), EmailEntryView {

    private val actionTypeCode: Button by ViewBindings.bindView(this, R.id.velsavio_action_input_code)
    private val actionSend: Button by ViewBindings.bindView(this, R.id.velsavio_action_send)
    private val emailInput: TextInputLayout by ViewBindings.bindView(this, R.id.velsavio_input_email_wrapper)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.actionTypeCode.setOnClickListener {
            Unit.let {
                this@PasswordRecoveryStep1Fragment.actionTypeCode.requestFocusFromTouch()

                // Saves a valid email and moves on to entering the code without sending a new one
                with(presenter) {
                    val email = ViewActions.getInputText(emailInput)
                    // Only a true result lets the email be stored; otherwise the presenter's empty
                    // or invalid email action runs.
                    if (validator.validateEmail(email, emptyEmailAction, invalidEmailAction)) {
                        preferenceRepository.setLastPasswordRecoveryEmail(email)
                        // An empty code is passed because none was sent, so the reset step opens
                        // with no code filled in.
                        this.view.showEmailSent("")
                    }
                }
            }
        }

        actionSend.setOnClickListener {
            Unit.let {
                actionSend.requestFocusFromTouch()

                // Validation, the network request and the later view callback all happen inside
                // the presenter.
                presenter.requestPasswordReset(
                    ViewActions.getInputText(emailInput)
                )
            }
        }
    }

    override fun showEmailSent(code: String) {
        Analytics.track(
            ActionEvent(
                "FORGOT_PASSWORD_RESET"
            )
        )

        (activity as PasswordRecoveryActivity).showResetPasswordFragment(code)
    }

    override fun displayPasswordResetSuccess() {
        // showErrorMessage shows an info snackbar, so this success message is not styled as an
        // error.
        showErrorMessage(R.string.velsavio_password_recovery_code_sent)
    }

    override fun showEmailRequiredError() {
        ViewActions.setError(emailInput, R.string.velsavio_error_email_required)
    }

    override fun showEmailInvalidError() {
        ViewActions.setError(emailInput, R.string.velsavio_error_email_invalid)
    }

    override fun clearEmailError() {
        ViewActions.clearError(emailInput)
    }

    override fun showAccountNotFoundError() {
        ViewActions.setError(emailInput, R.string.velsavio_password_recovery_email_not_found)
    }

    /**
     * Each text change in the email field is emitted as a plain String.
     */
    override fun observeEmail() = ViewActions.observeText(this.emailInput).map { it.toString() }

    override fun getLayoutResId() = R.layout.fragment_password_recovery_step1

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
