/*
 * Drives the login form: it keeps the email and password from the view's text streams, checks that
 * both are filled in, and runs the login use case when login is requested. onStart must run before
 * any input is seen, since it subscribes to the four view streams and adds them to the base
 * presenter's disposables. The submitted flag is shared by every path. Before the first login
 * attempt, validation runs silently. After it, every keystroke shows or clears the required-field
 * errors.
 */
package io.velsavio.capture.feature.authentication.login

import io.reactivex.rxkotlin.subscribeBy
import io.velsavio.capture.auth.AccountAuthData
import io.velsavio.capture.events.ActionEvent
import io.velsavio.capture.events.Analytics
import io.velsavio.capture.login.LoginUseCase
import io.velsavio.capture.login.LoginWithEmailRequest
import io.velsavio.capture.feature.error.FeatureError
import io.velsavio.capture.feature.base.FeatureBasePresenter
import io.velsavio.capture.framework.logging.Logger
import io.velsavio.capture.framework.rx.addToSecondary
import io.velsavio.capture.framework.rx.applySchedulers
import io.velsavio.capture.framework.text.isNullOrEmpty

class LoginFragmentPresenterImpl(
    view: LoginFragmentView,
    private val loginUseCase: LoginUseCase
) : FeatureBasePresenter<LoginFragmentView>(view), LoginFragmentPresenter {

    /**
     * Set by the first login attempt and never reset in this class. From then on validateForm
     * writes errors to the view.
     */
    private var submitted: Boolean = false
    /**
     * Null until the first email emission arrives. It is stored trimmed.
     */
    private var email: String? = null
    private var password: String? = null

    override fun onStart() {
        super.onStart()
        view.emailTextChanges
            .subscribe { it -> updateEmailValue(it) }.addToSecondary(rxDisposables)
        view.loginClicks.subscribe { onLoginRequested() }.addToSecondary(rxDisposables)
        view.passwordTextChanges.subscribe {
        it -> updatePasswordValue(it) }.addToSecondary(rxDisposables)
        view.forgotPasswordClicks.subscribe { handleActionShowForgotPassword() }.addToSecondary(rxDisposables)
    }

    private fun updateEmailValue(text: CharSequence) {
        email = text.trim().toString()
        validateForm()
    }

    private fun updatePasswordValue(text: CharSequence) {
        password = text.toString()
        validateForm()
    }

    private fun handleActionShowForgotPassword() {
        Logger.d { ".handleActionShowForgotPassword()" }
        Analytics.track(ActionEvent("FORGOT_PASSWORD"))
        view.hideKeyboard()
        view.showDialog()
    }

    /**
     * Hiding the keyboard and setting submitted come before validation, so a failed attempt shows
     * errors on every empty field.
     */
    override fun onLoginRequested() {
        view.hideKeyboard()
        submitted = true
        if (!validateForm()) return

        Logger.d { ".handleActionLogin() [simple]" }
        Analytics.track(ActionEvent("LOGIN_CONTINUE"))

        // These !! are safe to reach only because validateForm, with submitted true, returned
        // false for any null or empty value.
        val email = email!!
        val password = password!!

        // Loading is shown when the call is subscribed and hidden in doFinally, so it clears on
        // both success and error.
        loginUseCase.login(LoginWithEmailRequest(email, password))
            .applySchedulers(null)
            .doOnSubscribe { view.showLoading() }
            .doFinally { view.hideLoading() }
            .subscribeBy(onError = createErrorHandler(), onSuccess = { result -> showResult(result) })
    }

    private fun showResult(result: AccountAuthData) {
        view.showAuthenticatorResult(result)
    }

    /**
     * With submitted false, it only computes a flag and never touches the view. With submitted
     * true, each field either shows its required error or clears it, and any empty field makes the
     * result false.
     */
    private fun validateForm(): Boolean {
        Logger.d { ".validateForm()" }
        var valid = true
        if (submitted) {
            if (isNullOrEmpty(email)) {
                view.showEmailRequiredError()
                valid = false
            } else {
                view.clearEmailError()
            }
        } else {
            valid = !isNullOrEmpty(email)
        }

        if (submitted) {
            if (isNullOrEmpty(password)) {
                view.showPasswordRequiredError()
                valid = false
            } else {
                view.clearPasswordError()
            }
        } else {
            valid = !isNullOrEmpty(password)
        }
        return valid
    }

    /**
     * An authentication failure gets its own message and is reported as handled by returning true.
     * Every other error goes to the base presenter.
     */
    @Suppress("ReturnCount")
    override fun onError(error: FeatureError): Boolean {
        if (error is FeatureError.AuthenticationError) {
            view.showAuthenticationError()
            return true
        }
        return super.onError(error)
    }
}
