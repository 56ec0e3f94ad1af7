/*
 * Drives the email step of a two-step password flow: it checks email input as the user types and,
 * on submit, asks the repository for a password reset. Both paths validate through the same
 * FieldValidator call. That call gets the showEmptyEmail and showInvalidEmail callbacks, so the
 * validator can report its own failure on the view. A valid submit shows loading while
 * resetPassword runs, then stores the email in the preference store and shows the code input.
 * Errors from that request go through createErrorHandler, and onError sends not-found and
 * authentication errors to sign-up.
 */
package io.velsavio.capture.feature.authentication.twosteps;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.rxkotlin.SubscribersKt;

import io.velsavio.capture.feature.authentication.signup.FieldValidator;
import io.velsavio.capture.feature.error.FeatureError;
import io.velsavio.capture.feature.base.FeatureBasePresenter;
import io.velsavio.capture.framework.rx.RxExtensionsKt;
import io.velsavio.capture.repository.authentication.AuthenticationRepository;
import io.velsavio.capture.repository.preferences.PreferenceStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EmailPresenter extends FeatureBasePresenter<TwoStepsPasswordView> {

    private final AuthenticationRepository authenticationRepository;
    private final PreferenceStore preferenceRepository;
    private final FieldValidator validator;

    /**
     * Built in the constructor around the view it was given, and passed to validateEmail in both
     * onStart and submitEmail so the validator can report an empty email itself.
     */
    final Function0<Unit> showEmptyEmail;

    /**
     * Same pattern as showEmptyEmail, for an email that is present but fails validation.
     */
    final Function0<Unit> showInvalidEmail;

    /**
     * Input that fails validateEmail is dropped by the filter, and any message for it comes
     * through the callbacks passed in, so only valid emails reach the subscriber below.
     */
    @Override public final void onStart() {
        super.onStart();
        Observable<String> emailInput = getView().observableEmailInput().filter(new Predicate() {
            @Override public final boolean test(Object obj) {
                String it = (String) obj;
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Reads the private validator through the static accessor because this code runs
                // inside the anonymous predicate.
                return EmailPresenter.access$getValidator$p(EmailPresenter.this)
                                     .validateEmail(it, showEmptyEmail, showInvalidEmail);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(emailInput, "view.observableEmailInpu…mail, showInvalidEmail) }");
        // Every valid email clears the error shown on the view
        RxExtensionsKt.addToSecondary(emailInput.subscribe(new Function1() {
            @Override public final Object invoke(Object obj) {
                getView().clearError();
                return Unit.INSTANCE;
            }
        }::invoke), rxDisposables);
    }

    public final void submitEmail(String email) {
        Intrinsics.checkParameterIsNotNull(email, "email");
        // On an invalid email nothing is requested and the presenter itself shows nothing; any
        // feedback comes from the callbacks.
        if (!validator.validateEmail(email, showEmptyEmail, this.showInvalidEmail)) {
            return;
        }
        // doOnSubscribe shows loading when the request starts, and doFinally hides it whether the
        // request completes, fails or is disposed, so the indicator is not left on.
        Completable completable = RxExtensionsKt.applySchedulers(authenticationRepository.resetPassword(email), null)
                                      .doOnSubscribe(new Consumer() {
                                          @Override public final void accept(Object obj) {
                                              getView().showLoading();
                                          }
                                      })
                                      .doFinally(new Action() {
                                          @Override public final void run() {
                                              getView().hideLoading();
                                          }
                                      });
        Intrinsics.checkExpressionValueIsNotNull(completable, "authenticationRepository…hideProgressIndicator() }");
        // Runs only on success: the email is saved as the last two-steps email before the view
        // moves to code input.
        Function0<Unit> onComplete = new Function0<Unit>() {
            @Override public final Unit invoke() {
                preferenceRepository.setLastTwoStepsEmail(email);
                getView().showCodeInput();
                return Unit.INSTANCE;
            }
        };
        // Failures go to the base error handler instead of onComplete, so after an error the email
        // is not stored and code input is not shown.
        SubscribersKt.subscribeBy(completable, createErrorHandler(), onComplete);
    }

    /**
     * NotFoundError and AuthenticationError both lead to sign-up and return true; every other
     * error returns false.
     */
    @Override public final boolean onError(FeatureError error) {
        Intrinsics.checkParameterIsNotNull(error, "error");
        if (error instanceof FeatureError.NotFoundError) {
            getView().navigateToSignUp();
            return true;
        } else if (error instanceof FeatureError.AuthenticationError) {
            getView().navigateToSignUp();
            return true;
        }
        return false;
    }

    /**
     * super(view) runs before the null checks, so the base constructor receives the view before it
     * is checked.
     */
    public EmailPresenter(AuthenticationRepository authenticationRepository,
                          PreferenceStore preferenceRepository, FieldValidator validator,
                          final TwoStepsPasswordView view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(authenticationRepository, "authenticationRepository");
        Intrinsics.checkParameterIsNotNull(preferenceRepository, "preferenceRepository");
        Intrinsics.checkParameterIsNotNull(validator, "validator");
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.authenticationRepository = authenticationRepository;
        this.preferenceRepository = preferenceRepository;
        this.validator = validator;
        this.showEmptyEmail = new Function0<Unit>() {
            @Override public final Unit invoke() {
                view.showEmptyEmail();
                return Unit.INSTANCE;
            }
        };
        this.showInvalidEmail = new Function0<Unit>() {
            @Override public final Unit invoke() {
                view.showInvalidEmail();
                return Unit.INSTANCE;
            }
        };
    }

    /**
     * Static accessor that the anonymous predicate in onStart uses to read the private validator
     * field.
     */
    public static final /* synthetic */ FieldValidator access$getValidator$p(EmailPresenter receiver$0) {
        return receiver$0.validator;
    }

    public static final /* synthetic */ PreferenceStore access$getPreferenceRepository$p(EmailPresenter receiver$0) {
        return receiver$0.preferenceRepository;
    }
}
