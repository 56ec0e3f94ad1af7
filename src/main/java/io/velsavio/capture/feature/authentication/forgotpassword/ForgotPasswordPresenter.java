package io.velsavio.capture.feature.authentication.forgotpassword;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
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

/**
 * Presenter for the forgot-password screen. The email is validated twice: on each keystroke, to
 * show or clear the field error, and again on submit, before any request is made.
 */
public final class ForgotPasswordPresenter extends FeatureBasePresenter<EmailEntryView> {

    private final AuthenticationRepository authenticationRepository;
    final PreferenceStore preferenceRepository;
    final FieldValidator validator;
    // Shown by the validator when the email is empty.
    final Function0<Unit> emptyEmailAction;
    // Shown by the validator when the email is not valid.
    final Function0<Unit> invalidEmailAction;

    public ForgotPasswordPresenter(AuthenticationRepository authenticationRepository,
                                   PreferenceStore preferenceRepository,
                                   FieldValidator validator,
                                   EmailEntryView view) {
        super(view);
        this.authenticationRepository = authenticationRepository;
        this.preferenceRepository = preferenceRepository;
        this.validator = validator;
        // Both callbacks are built once and reused by every validation call. They return Unit
        // because the validator takes Kotlin function types.
        this.emptyEmailAction = () -> {
            view.showEmailRequiredError();
            return Unit.INSTANCE;
        };
        this.invalidEmailAction = () -> {
            view.showEmailInvalidError();
            return Unit.INSTANCE;
        };
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The email error is cleared only when validation passes. A failing validation reports its
        // own error through one of the two actions, so nothing is done here in that case.
        RxExtensionsKt.addToSecondary(getView().observeEmail().subscribe(((Function1<String, Unit>) email -> {
            if (validator.validateEmail(email, emptyEmailAction, invalidEmailAction)) {
                getView().clearEmailError();
            }
            return Unit.INSTANCE;
        })::invoke), rxDisposables);
    }

    /**
     * Requests password reset for the given email address.
     *
     * Called when a user triggers the password reset action. If the email is valid,
     * {@link AuthenticationRepository#verifyAccount} is called.
     *
     * When the call succeeds the email is stored in the preferences and
     * {@link EmailEntryView#displayPasswordResetSuccess} is called to signal the success to the user.
     * When the call fails the error is passed to the presenter's error handler.
     */
    public final void requestPasswordReset(String email) {
        // An empty or invalid email returns here without a request. The validator has already
        // shown the matching error.
        if (!validator.validateEmail(email, emptyEmailAction, invalidEmailAction)) {
            return;
        }

        Completable request = RxExtensionsKt.applySchedulers(authenticationRepository.verifyAccount(email), null)
                .doOnSubscribe((Consumer<Object>) ignored -> getView().showLoading())
                .doFinally((Action) () -> getView().hideLoading());
        // The email is saved and success is shown only after the request completes. A failed
        // request leaves the stored email unchanged.
        SubscribersKt.subscribeBy(request, createErrorHandler(), () -> {
            preferenceRepository.setLastPasswordRecoveryEmail(email);
            getView().displayPasswordResetSuccess();
            return Unit.INSTANCE;
        });
    }

    /**
     * Only NotFoundError is handled here. Returning false reports every other error as not handled
     * by this presenter.
     */
    @Override
    public final boolean onError(FeatureError error) {
        if (error instanceof FeatureError.NotFoundError) {
            getView().showAccountNotFoundError();
            return true;
        }
        return false;
    }
}
