/*
 * Drives a sign-up form: on start it subscribes to the view's text-change streams to check each
 * field as it is typed, and to the sign-up and existing-user click streams, all added to
 * rxDisposables. Email and password checks go to FieldValidator along with lambdas that show view
 * errors, while the name is checked here against the validator's optional rules. Submitting builds
 * a RegistrationWithEmailRequest and runs every check again. Depending on AppConfig.authMode, it
 * then either stores the email and calls loginWithSocial through the SessionHolder or calls
 * RegistrationUseCase.signup.
 */
package io.velsavio.capture.feature.authentication.signup

import io.reactivex.rxkotlin.subscribeBy
import io.velsavio.capture.events.ActionEvent
import io.velsavio.capture.events.Analytics
import io.velsavio.capture.login.RegistrationUseCase
import io.velsavio.capture.login.SessionHolder
import io.velsavio.capture.model.RegistrationRequest
import io.velsavio.capture.model.RegistrationWithEmailRequest
import io.velsavio.capture.feature.error.FeatureError
import io.velsavio.capture.feature.base.FeatureBasePresenter
import io.velsavio.capture.framework.logging.Logger
import io.velsavio.capture.framework.rx.addToSecondary
import io.velsavio.capture.framework.rx.applySchedulers
import io.velsavio.capture.repository.config.AccountType
import io.velsavio.capture.repository.config.AppConfig

class SignupPresenter(
  view: SignUpFragmentView,
  private val metadataRepository: AppConfig,
  private val profileInputValidator: FieldValidator,
  private val registrationUseCase: RegistrationUseCase,
  private val requestTwoStepAuthCodeUseCase: SessionHolder
) : FeatureBasePresenter<SignUpFragmentView>(view), SignUpFragmentPresenter {

  /**
   * Each lambda is created once and only calls one view error method; they are handed to the
   * validator, which decides when to call them.
   */
  private val emailValidCallback = { view.showEmailInvalidError() }
  private val emailInvalidCallback = { view.showEmailRequiredError() }
  private val passwordValidCallback = { view.showPasswordInvalidError() }
  private val passwordInvalidCallback = { view.showPasswordRequiredError() }
  private val nameEmptyCallback = { view.showNameRequiredError() }
  private val nameInvalidCallback = { view.showNameInvalidError() }

  override fun onStart() {
    super.onStart()
    // Each text stream is mapped to a String and moved onto the schedulerProvider threads before
    // it is handled.
    view.emailChanges()
      .map(CharSequence::toString)
      .applySchedulers(schedulerProvider)
      .subscribeBy(onNext = ::onEmailInput)
      .addToSecondary(rxDisposables)
    view.passwordChanges()
      .map(CharSequence::toString)
      .applySchedulers(schedulerProvider)
      .subscribeBy(onNext = ::onPasswordInput)
      .addToSecondary(rxDisposables)
    // Both values are read from the view at emission time rather than taken from the emitted text,
    // and only edits to the confirm field trigger this comparison.
    view.confirmPasswordChanges()
      .map(CharSequence::toString)
      .applySchedulers(schedulerProvider)
      .subscribeBy(onNext = {
        if (view.getPassword() == view.getConfirmPassword()) {
          view.clearConfirmPasswordError()
        } else {
          view.showPasswordsDoNotMatchError()
        }
      })
      .addToSecondary(rxDisposables)
    view.nameChanges()
      .map(CharSequence::toString)
      .applySchedulers(schedulerProvider)
      .subscribeBy(onNext = ::onNameInput)
      .addToSecondary(rxDisposables)
    // Click streams are not passed through applySchedulers and are handled on whatever thread they
    // emit on.
    view.signupClicks()
      .subscribeBy(onNext = { submitSignup() })
      .addToSecondary(rxDisposables)

    view.existingUserClicks()
      .subscribeBy(onNext = { onAlreadyHaveAccount() })
      .addToSecondary(rxDisposables)
  }

  override fun onPrivacyPolicyClicked() {
    Analytics.track(ActionEvent("PRIVACY_POLICY"))
  }

  override fun onTermsClicked() {
    Analytics.track(ActionEvent("TERMS_OF_USE"))
  }

  override fun onError(error: FeatureError): Boolean {
    // Every error is logged, including ones the base class goes on to handle.
    Logger.e(throwable = error.cause) { "Registration error" }
    return when (error) {
      is FeatureError.ConflictError -> {
        view.showDuplicateEmailError()
        return true
      }
      else -> super.onError(error)
    }
  }

  private fun isEmailValid(email: String): Boolean {
    return profileInputValidator.validateEmail(email, emailInvalidCallback, emailValidCallback)
  }

  private fun isPasswordValid(password: String): Boolean {
    return profileInputValidator.validatePassword(
      password,
      passwordInvalidCallback,
      passwordValidCallback
    )
  }

  private fun isNameValid(name: String): Boolean {
    // An empty name is rejected with the required-name error before any rule runs.
    if (name.isEmpty()) {
      nameEmptyCallback()
      return false
    }
    val validCallback = nameInvalidCallback
    val optionalRules = profileInputValidator.rules.optionalRules()
    // the name is invalid as soon as one rule rejects it
    if (optionalRules.firstOrNull { !it.invoke(name) } != null) {
      validCallback()
      return false
    }
    return true
  }

  override fun onViewCreated() {
    // In TWO_STEP mode submitSignup also skips password validation, but it still compares the
    // confirm field with the password field.
    if (metadataRepository.authMode == AccountType.TWO_STEP) {
      view.hidePasswordInputs()
    }
  }

  private fun onEmailInput(email: String) {
    // The email is trimmed before it is checked, the same way submitSignup trims it before
    // building the request.
    if (isEmailValid(email.trim())) {
      view.clearEmailError()
    }
  }

  private fun onPasswordInput(password: String) {
    if (isPasswordValid(password)) {
      view.clearPasswordError()
    }
  }

  private fun onNameInput(confirmedPassword: String) {
    if (isNameValid(confirmedPassword)) {
      view.clearNameError()
    }
  }

  private fun submitSignup() {
    view.hideKeyboard()
    (
      RegistrationWithEmailRequest(
        view.getEmail().trim(),
        view.getPassword(),
          view.getConfirmPassword(),
          view.getName()
      )
    ).run {
      Analytics.track(ActionEvent("SIGNUP_CONTINUE"))
      // The infix and does not short-circuit, so every validator runs and each invalid field shows
      // its own error. For example, a bad email and an empty name both get flagged, not just the
      // email.
      val validState = isEmailValid(email) and (metadataRepository.authMode == AccountType.TWO_STEP || isPasswordValid(password)) and isNameValid(name)
      val matchState = confirmedPassword == password
      if (!matchState) {
        view.showPasswordsDoNotMatchError()
      }
      if (!(validState and matchState)) {
        view.showRegistrationFormError()
        // return@run leaves only the run block, so no request is sent and no loading state is
        // shown.
        return@run
      }
      when (metadataRepository.authMode) {
        AccountType.TWO_STEP -> {
          // The email is saved before the request is made, so it is stored even if loginWithSocial
          // later fails.
          requestTwoStepAuthCodeUseCase.preferenceRepository.setLastTwoStepsEmail(email)
          // showLoading runs on subscribe, and doFinally hides it after either completion or
          // error.
          requestTwoStepAuthCodeUseCase.authenticationRepository
            .loginWithSocial(this)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe { view.showLoading() }
            .doFinally { view.hideLoading() }
            .subscribeBy(onError = createErrorHandler(), onComplete = { view.navigateToCodeInput() })
        }
        else -> registrationUseCase
          .signup(this as RegistrationRequest)
          .applySchedulers(schedulerProvider)
          .doOnSubscribe { view.showLoading() }
          .doFinally { view.hideLoading() }
          .subscribeBy(onError = createErrorHandler(), onSuccess = { view.showResult(it) })
      }
    }
  }

  private fun onAlreadyHaveAccount() {
    view.hideKeyboard()
    Analytics.track(ActionEvent("ALREADY_HAVE_ACCOUNT"))
    // Only PRIMARY and SECONDARY lead to a navigation; any other mode leaves the screen unchanged.
    when (metadataRepository.authMode) {
      AccountType.PRIMARY -> view.navigateToLogin()
      AccountType.SECONDARY -> view.navigateToTwoStepsLogin()
      else -> UnsupportedOperationException("Not yet supported")
    }
  }

}
