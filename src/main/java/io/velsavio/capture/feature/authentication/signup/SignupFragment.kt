/*
 * Shows the sign-up screen and works as the view for a presenter that holds all the form logic.
 * Setup fills in the terms and privacy disclaimer with two tappable links and then tells the
 * presenter the view is ready. The presenter listens to the input text changes and button clicks
 * exposed here as Observables. It reads field values back on demand through the getters, and calls
 * back to show or clear errors, hide the password fields, navigate, or deliver the account result.
 * The fragment keeps no copy of form values, so the inputs are the only source of truth.
 */
package io.velsavio.capture.feature.authentication.signup

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.velsavio.yogcapture.R
import io.reactivex.Observable
import io.velsavio.capture.auth.AccountAuthData
import io.velsavio.capture.feature.authentication.AuthenticationFlow
import io.velsavio.capture.feature.authentication.login.LoginActivity
import io.velsavio.capture.feature.authentication.twosteps.TwoStepsLoginActivity
import io.velsavio.capture.feature.base.ToolbarFragment
import io.velsavio.capture.framework.android.SnackbarHelper
import io.velsavio.capture.view.util.bindView
import io.velsavio.capture.view.ext.clearError
import io.velsavio.capture.view.extensions.clicks
import io.velsavio.capture.view.extensions.requiredContext
import io.velsavio.capture.view.util.setVisible
import io.velsavio.capture.view.ext.showError
import io.velsavio.capture.view.ext.text
import io.velsavio.capture.view.ext.textChanges

class SignupFragment : ToolbarFragment<SignUpFragmentPresenter>(), SignUpFragmentView {

    private val disclaimerText: TextView by bindView(R.id.velsavio_text_signup_disclaimer)
    private val inputEmail: TextInputLayout by bindView(R.id.velsavio_input_email_wrapper)
    private val inputPassword: TextInputLayout by bindView(R.id.velsavio_input_password_wrapper)
    private val inputConfirmPassword: TextInputLayout by bindView(R.id.velsavio_input_confirm_password_wrapper)
    private val inputName: TextInputLayout by bindView(R.id.velsavio_input_name_wrapper)
    private val actionSignupWithEmail: Button by bindView(R.id.velsavio_action_signup_with_email)
    private val actionShowExistingUserAccount: Button by bindView(R.id.velsavio_action_show_existing_user)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(R.string.signup_title, showNavigation = true)
        //// Terms of Service and Privacy Policy ////////////////////////////////////////////////////////////
        val disclaimer = getString(R.string.signup_text_disclaimer)
        // Each pair holds the visible link text and its span. On a tap, URLSpan's own onClick
        // opens the URL first, and then the presenter is notified so it can react.
        val links = arrayOf(
            getString(R.string.signup_text_tos) to object : URLSpan(getString(R.string.tos_url)) {
                override fun onClick(widget: View) {
                    super.onClick(widget)
                    presenter.onTermsClicked()
                }
            },
            getString(R.string.signup_text_privacy_policy) to object : URLSpan(getString(R.string.privacy_policy_url)) {
                override fun onClick(widget: View) {
                    super.onClick(widget)
                    presenter.onPrivacyPolicyClicked()
                }
            })
        // Puts the link texts into the disclaimer and attaches each link's span to its text
        val spannable = SpannableString(disclaimer.format(*links.map { it.first }.toTypedArray()))
        // The disclaimer must contain each link text once it is formatted. If it does not, indexOf
        // returns -1 and setSpan throws. Example: formatting "Accept %s and %s" with "Terms" and
        // "Privacy" gives "Accept Terms and Privacy", so Terms spans 7 to 12. Only the first
        // occurrence of a link text gets the span.
        for ((linkText, span) in links) {
            val start = spannable.indexOf(linkText)
            spannable.setSpan(span, start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        disclaimerText.text = spannable
        // Without LinkMovementMethod, taps on the spans never reach their onClick, and the links
        // would not respond.
        disclaimerText.movementMethod = LinkMovementMethod.getInstance()
        // The presenter hides the password inputs in two-step mode; it starts in onResume, after
        // the toolbar and disclaimer are set up, so its subscriptions see fully bound views.
        presenter.onViewCreated()
    }

    /**
     * The toolbar's navigation button closes the whole host activity, not just this fragment.
     */
    override fun onNavigationClick() {
        appCompatActivity.finish()
    }

    override fun emailChanges(): Observable<CharSequence> = inputEmail.textChanges()

    override fun passwordChanges(): Observable<CharSequence> = inputPassword.textChanges()

    override fun confirmPasswordChanges(): Observable<CharSequence> = inputConfirmPassword.textChanges()

    override fun nameChanges(): Observable<CharSequence> = inputName.textChanges()

    /**
     * doOnNext runs before the presenter's subscriber sees the click. This moves focus onto the
     * button and takes it off whichever input was being edited.
     */
    override fun signupClicks(): Observable<Any> {
        return actionSignupWithEmail.clicks().doOnNext {
            actionSignupWithEmail.requestFocusFromTouch()
        }
    }

    override fun existingUserClicks(): Observable<Any> {
        return actionShowExistingUserAccount.clicks()
    }

    override fun navigateToLogin() = LoginActivity.LoginActivityLauncher.start(requiredContext)

    override fun navigateToTwoStepsLogin() { TwoStepsLoginActivity.Companion.start(requiredContext) }

    override fun showEmailRequiredError() {
        inputEmail.showError(R.string.velsavio_error_email_required)
    }

    override fun showEmailInvalidError() {
        inputEmail.showError(R.string.velsavio_error_email_invalid)
    }

    override fun clearEmailError() {
        inputEmail.clearError()
    }

    override fun showPasswordRequiredError() {
        inputPassword.showError(R.string.velsavio_error_password_required)
    }

    override fun showPasswordInvalidError() {
        inputPassword.showError(R.string.velsavio_error_password_invalid)
    }

    override fun clearPasswordError() {
        inputPassword.clearError()
    }

    override fun clearConfirmPasswordError() {
        inputConfirmPassword.clearError()
    }

    override fun showNameRequiredError() {
        inputName.showError(R.string.velsavio_error_name_required)
    }

    override fun showNameInvalidError() {
        inputName.showError(R.string.velsavio_error_name_invalid)
    }

    override fun clearNameError() {
        inputName.clearError()
    }

    /**
     * Must be called only while the fragment's view exists. Otherwise view!! throws.
     */
    override fun showRegistrationFormError() {
        SnackbarHelper.showError(view!!, R.string.velsavio_registration_form_error)
    }

    override fun showDuplicateEmailError() {
        SnackbarHelper.showError(view!!, R.string.velsavio_registration_duplicate_email_error)
    }

    /**
     * Each getter reads the input's current text at call time.
     */
    override fun getName(): String {
        return inputName.text()
    }

    override fun getEmail(): String {
        return inputEmail.text()
    }

    override fun getPassword(): String {
        return inputPassword.text()
    }

    override fun getConfirmPassword(): String {
        return inputConfirmPassword.text()
    }

    /**
     * The mismatch error goes on the confirm field, which clearConfirmPasswordError resets.
     */
    override fun showPasswordsDoNotMatchError() {
        inputConfirmPassword.showError(R.string.velsavio_password_recovery_passwords_does_not_match)
    }

    /**
     * The result goes to AuthenticationFlow. This fragment does not finish itself here.
     */
    override fun showResult(result: AccountAuthData) {
        AuthenticationFlow.deliverResult(result)
    }

    /**
     * Only visibility changes. The password streams and getters keep working on the hidden fields.
     */
    override fun hidePasswordInputs() {
        inputPassword.setVisible(false)
        inputConfirmPassword.setVisible(false)
    }

    /**
     * With CLEAR_TOP and SINGLE_TOP, an existing TwoStepsLoginActivity in the task has the
     * activities above it cleared and receives this intent itself, instead of a second copy being
     * created. The boolean extra tells it to open on code entry.
     */
    override fun navigateToCodeInput() {
        val context = requiredContext
        val intent = Intent(context, TwoStepsLoginActivity::class.java)
        intent.putExtra("start_on_code_input", true)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        context.startActivity(intent)
    }

    override fun getLayoutResId() = R.layout.fragment_auth_signup

    companion object
}
