/*
 * Drives the reset step. On start it watches both password fields and clears a field's error once
 * its text validates. resetPassword checks the submitted form before calling the backend. A valid
 * form resets with the saved e-mail and the entered code, then runs the use case's UserLogin step,
 * showing loading meanwhile. Success reaches the view's onAuthenticated, an AuthenticationError
 * becomes the invalid-code message, and all subscriptions go into rxDisposables.
 */
package io.velsavio.capture.feature.authentication.forgotpassword;

import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.SubscribersKt;
import io.velsavio.capture.auth.AccountAuthData;
import io.velsavio.capture.events.ActionEvent;
import io.velsavio.capture.events.Analytics;
import io.velsavio.capture.domain.usecase.ResetPasswordUseCase;
import io.velsavio.capture.feature.authentication.signup.FieldValidator;
import io.velsavio.capture.feature.error.FeatureError;
import io.velsavio.capture.feature.base.FeatureBasePresenter;
import io.velsavio.capture.framework.rx.RxExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResetPasswordPresenter extends FeatureBasePresenter<ResetPasswordView> {
  private final ResetPasswordUseCase resetPasswordUseCase;
  private final FieldValidator validator;

  /**
   * Created once per presenter and reused by the submit check and both field watchers, so all of
   * them show the same errors on the same view.
   */
  final Function0<Unit> onPasswordRequired;
  final Function0<Unit> onPasswordInvalid;

  public ResetPasswordPresenter(ResetPasswordUseCase resetPasswordUseCase, FieldValidator validator,
      ResetPasswordView view) {
    super(view);

    this.resetPasswordUseCase = resetPasswordUseCase;
    this.validator = validator;
    this.onPasswordRequired = new EmptyPasswordCallback(view);
    this.onPasswordInvalid = new InvalidPasswordCallback(view);
  }

  /**
   * Subscribes each time onStart runs; each text change is mapped to a String before it reaches
   * the observers.
   */
  @Override public void onStart() {
    super.onStart();

    RxExtensionsKt.addToSecondary(
        getView().observePassword().subscribe(new PasswordSubmitObserver()::invoke), rxDisposables);
    RxExtensionsKt.addToSecondary(
        getView().observeRepeatPassword().subscribe(new RepeatPasswordSubmitObserver()::invoke),
        rxDisposables);
  }

  /**
   * Tracks the event before any check, so rejected submits count too. Mismatch is tested first:
   * for example, 'abc1' against 'abc2' shows only the mismatch error and never reaches the
   * validator. When validatePassword returns false, no request is made.
   */
  public final void resetPassword(String code, String password, String confirmPassword) {
    Analytics.track(new ActionEvent("FORGOT_PASSWORD_ENTER_CODE"));

    if (!password.equals(confirmPassword)) {
      getView().showPasswordMismatchError();
    } else if (validator.validatePassword(password, onPasswordRequired, onPasswordInvalid)) {
      ResetPasswordUseCase resetPasswordUseCase = this.resetPasswordUseCase;

      // Resets with the e-mail saved in the first recovery step
      String email = resetPasswordUseCase.preferenceRepository.getSavedEmail();
      // flatMap passes the reset result to UserLogin, and the chain emits the AccountAuthData that
      // step yields rather than the reset call's own value.
      Single<AccountAuthData> resetResult = resetPasswordUseCase.authenticationRepository.resetPassword(
          email, code, password).flatMap(new ResetPasswordUseCase.UserLogin(resetPasswordUseCase));

      // doOnSubscribe shows loading when the request starts. doFinally hides it after success,
      // error or disposal, so loading never stays up once the request ends.
      Single<AccountAuthData> resetWithProgress = RxExtensionsKt.applySchedulers(resetResult, null).doOnSubscribe(
          new Consumer() {

            @Override public void accept(Object disposable) {
              getView().showLoading();
            }
          }).doFinally(new Action() {
        @Override public void run() {
          getView().hideLoading();
        }
      });
      Function1 handler = new ResetResultHandler();
      // Nothing runs before this subscribe. Failures go to the handler from createErrorHandler and
      // success goes to ResetResultHandler, while rxDisposables holds the subscription.
      RxExtensionsKt.addTo(SubscribersKt.subscribeBy(resetWithProgress, createErrorHandler(), handler), rxDisposables);
    }
  }

  /**
   * Returns true only for an AuthenticationError, after showing the invalid-code message; any
   * other error returns false.
   */
  @Override public boolean onError(FeatureError error) {
    if (error instanceof FeatureError.AuthenticationError){
      getView().showInvalidCodeError();
      return true;
    } else {
      return false;
    }
  }


  /**
   * The cast holds because the chain it subscribes to is typed Single<AccountAuthData>.
   */
  private final class ResetResultHandler extends Lambda implements Function1 {
    @Override public Object invoke(Object p1) {
      AccountAuthData authenticatorResult = (AccountAuthData)p1;
      ResetPasswordView view = ResetPasswordPresenter.this.getView();
      view.onAuthenticated(authenticatorResult);
      return Unit.INSTANCE;
    }

    ResetResultHandler() {
      super(1);
    }
  }


  /**
   * Clears the password field's error only when the new text validates; on failure nothing is
   * cleared here.
   */
  private final class PasswordSubmitObserver extends Lambda implements Function1 {
    @Override public Object invoke(Object p1) {
      String password = (String)p1;
      if(ResetPasswordPresenter.this.validator.validatePassword(password, ResetPasswordPresenter.this.onPasswordRequired, ResetPasswordPresenter.this.onPasswordInvalid)) {
        ResetPasswordPresenter.this.getView().clearPasswordError();
      }

      return Unit.INSTANCE;
    }

    PasswordSubmitObserver() {
      super(1);
    }
  }


  /**
   * Validates the repeated text with the same validator and callbacks as the password, and clears
   * the repeat field's error only on success.
   */
  private final class RepeatPasswordSubmitObserver extends Lambda implements Function1 {
    @Override public Object invoke(Object p1) {
      String confirmPassword = (String)p1;
      if(ResetPasswordPresenter.this.validator.validatePassword(confirmPassword, ResetPasswordPresenter.this.onPasswordRequired, ResetPasswordPresenter.this.onPasswordInvalid)) {
        ResetPasswordPresenter.this.getView().clearRepeatPasswordError();
      }

      return Unit.INSTANCE;
    }

    RepeatPasswordSubmitObserver() {
      super(1);
    }
  }
}
