/*
 * Drives the welcome screen. When the view is created, it reads AppConfig to choose which login,
 * signup, anonymous and Facebook options the view shows. On start, it subscribes to the view's
 * five action streams, and each stream routes to a static handler that logs, tracks an analytics
 * event and tells the view which screen to open. Anonymous and Facebook login run a LoginUseCase
 * Single on the presenter's schedulers; the loading indicator is shown on subscribe and hidden
 * when the Single ends, and the result reaches the view through showMessage or an error display.
 */
package io.velsavio.capture.feature.authentication.welcome;

import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.SubscribersKt;
import io.velsavio.capture.common.Either;
import io.velsavio.capture.events.ActionEvent;
import io.velsavio.capture.events.Analytics;
import io.velsavio.capture.login.AuthRequest;
import io.velsavio.capture.login.FetchUserRequest;
import io.velsavio.capture.login.LoginUseCase;
import io.velsavio.capture.login.LoginWithFacebookRequest;
import io.velsavio.capture.feature.authentication.facebook.FacebookUserData;
import io.velsavio.capture.feature.base.FeatureBasePresenter;
import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.framework.rx.RxExtensionsKt;
import io.velsavio.capture.repository.config.AccountType;
import io.velsavio.capture.repository.config.AppConfig;
import io.velsavio.capture.repository.config.WelcomeBackgroundMode;
import io.velsavio.capture.repository.session.UserSession;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WelcomeFragmentPresenterImpl extends FeatureBasePresenter<WelcomeFragmentView> implements WelcomeFragmentPresenter {

    private final AppConfig metadataRepository;
    private final LoginUseCase loginUseCase;
    private UserSession userSession;
    /**
     * Read once in the constructor from isAnonymousLoginEnabled, so later config changes are not
     * seen by this presenter; onViewCreated hands it to the view.
     */
    private final boolean metadataFlag;

    public WelcomeFragmentPresenterImpl(WelcomeFragmentView view, AppConfig metadataRepository,
                             LoginUseCase loginUseCase, UserSession userSession) {
        super(view);
        this.metadataRepository = metadataRepository;
        this.loginUseCase = loginUseCase;
        this.userSession = userSession;
        metadataFlag = metadataRepository.isAnonymousLoginEnabled();
    }

    @Override
    public void onViewCreated() {
        boolean signupEn = metadataRepository.isSignupEnabled();
        boolean introEn = metadataRepository.isIntroScrollerEnabled();
        WelcomeBackgroundMode mode = metadataRepository.getWelcomeBackgroundMode();
        // LOGIN and SIGNUP each reveal one option, while NONE leaves both hidden; either way,
        // execution continues to the setters below.
        switch (mode) {
            case LOGIN:
                getView().showLoginOption();
                break;
            case SIGNUP:
                getView().showSignupOption();
                break;
            case NONE:
                break;
        }
        // The login toggle is driven by the intro-scroller setting, and these three setters run on
        // every call whatever the background mode is.
        getView().setLoginEnabled(introEn);
        getView().setMetadataFlag(metadataFlag);
        getView().setSignupEnabled(signupEn);
        boolean facebook = metadataRepository.isFacebookEnabled();
        // The Facebook option is only shown when enabled; nothing here hides it otherwise.
        if(facebook){
            getView().showFacebookLogin();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // mask 3: onError and onComplete keep their defaults
        RxExtensionsKt.addToSecondary(getView().observableActionShowLogin().subscribe(new Function1() {
            @Override
            public final Object invoke(Object it) {
                WelcomeFragmentPresenterImpl.onLoginClicked(WelcomeFragmentPresenterImpl.this);
                return Unit.INSTANCE;
            }
        }::invoke), rxDisposables);
        RxExtensionsKt.addToSecondary(getView().observableActionShowSignup().subscribe(new Function1() {
            @Override
            public final Object invoke(Object it) {
                WelcomeFragmentPresenterImpl.onSignupClicked(WelcomeFragmentPresenterImpl.this);
                return Unit.INSTANCE;
            }
        }::invoke), rxDisposables);
        RxExtensionsKt.addToSecondary(getView().observableActionFacebookConnect().subscribe(new Function1() {
            @Override
            public final Object invoke(Object it) {
                Either result = (Either) it;

                // Right carries the connected Facebook user and starts the backend login. Left
                // shows a generic error without inspecting the FacebookAuthError, and any other
                // subclass throws NoWhenBranchMatchedException.
                if (result instanceof Either.Right) {
                    WelcomeFragmentPresenterImpl.onFacebookConnected(WelcomeFragmentPresenterImpl.this, (FacebookUserData) ((Either.Right) result).value);
                } else {
                    if (!(result instanceof Either.Left)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    getView().showGenericError();
                }
                return Unit.INSTANCE;
            }
        }::invoke), rxDisposables);
        RxExtensionsKt.addToSecondary(getView().observableActionShowTerms().subscribe(new Function1() {
            @Override
            public final Object invoke(Object it) {
                WelcomeFragmentPresenterImpl.onTermsClicked(WelcomeFragmentPresenterImpl.this);
                return Unit.INSTANCE;
            }
        }::invoke), rxDisposables);
        RxExtensionsKt.addToSecondary(getView().observableActionLoginAnonymous().subscribe(new Function1() {
            @Override
            public final Object invoke(Object it) {
                WelcomeFragmentPresenterImpl.onAnonymousLoginClicked(WelcomeFragmentPresenterImpl.this);
                return Unit.INSTANCE;
            }
        }::invoke), rxDisposables);
    }


    /**
     * Logs and tracks LOGIN_START, then opens the email login for the EMAIL auth mode and the
     * general login screen for every other mode.
     */
    public static void onLoginClicked(WelcomeFragmentPresenterImpl presenter) {
        Logger.debug(ShowLoginName.INSTANCE);
        Analytics.track(new ActionEvent("LOGIN_START"));
        AccountType accountType = presenter.metadataRepository.getAuthMode();
        switch (accountType) {
            case EMAIL:
                presenter.getView().showEmailLogin();
                break;
            default:
                presenter.getView().showLoginScreen();
                break;
        }
    }

    /**
     * Logs, tracks SIGNUP_START and opens the signup screen, with no config check.
     */
    public static void onSignupClicked(WelcomeFragmentPresenterImpl presenter) {
        Logger.debug(ShowSignupName.INSTANCE);
        Analytics.track(new ActionEvent("SIGNUP_START"));
        presenter.getView().showSignupScreen();
    }

    /**
     * Logs, tracks TERMS_OF_USE and opens the terms screen, with no config check.
     */
    public static void onTermsClicked(WelcomeFragmentPresenterImpl presenter) {
        Logger.debug(ShowTermsName.INSTANCE);
        Analytics.track(new ActionEvent("TERMS_OF_USE"));
        presenter.getView().showTermsScreen();
    }

    /**
     * When the session is not anonymous, this fetches the user with a FetchUserRequest through the
     * login use case and shows the resulting auth data via LoginSuccessHandler. When it already is
     * anonymous, it opens the main screen without any request.
     */
    public static void onAnonymousLoginClicked(final WelcomeFragmentPresenterImpl presenter) {
        Logger.debug(LoginAnonymousName.INSTANCE);
        if (!presenter.userSession.isAnonymous()) {
            Single single = RxExtensionsKt
                    .applySchedulers(presenter.loginUseCase.login((AuthRequest)(new FetchUserRequest())), presenter.schedulerProvider)
                    .doOnSubscribe((Consumer) (new Consumer() {
                        @Override
                        public final void accept(Object it) {
                            presenter.getView().showLoading();
                        }
                    })).doFinally((Action) (new Action() {
                        @Override
                        public final void run() {
                            presenter.getView().hideLoading();
                        }
                    }));
            // Errors go to the base presenter's createErrorHandler, and the Disposable joins
            // rxDisposables through addTo rather than addToSecondary.
            RxExtensionsKt.addTo(SubscribersKt.subscribeBy(single, presenter.createErrorHandler(),
                    (Function1) (new LoginSuccessHandler(presenter))), presenter.rxDisposables);
        } else {
            presenter.getView().openMainScreen();
        }
    }

    /**
     * Tracks FACEBOOK_CONNECT_CONTINUE, then logs in on the backend with the Facebook email and
     * token, showing a loader for as long as the request runs.
     */
    public static void onFacebookConnected(final WelcomeFragmentPresenterImpl presenter, FacebookUserData it) {
        Analytics.track(new ActionEvent("FACEBOOK_CONNECT_CONTINUE"));
        LoginUseCase loginUseCase = presenter.loginUseCase;
        String token = it.token;
        String email = it.email;
        // LoginWithFacebookRequest takes the email first and the token second, the reverse of the
        // order in which the fields are read above.
        Single single = RxExtensionsKt.applySchedulers(loginUseCase.login((AuthRequest)(new LoginWithFacebookRequest(email, token))), presenter.schedulerProvider).doOnSubscribe((Consumer) (new Consumer() {
            @Override
            public final void accept(Object it) {
                presenter.getView().showLoading();
            }
        })).doFinally((Action) (new Action() {
            @Override
            public final void run() {
                presenter.getView().hideLoading();
            }
        }));
        // FacebookErrorHandler logs any failure and shows a generic error, and
        // FacebookSuccessHandler passes the auth data to showMessage.
        SubscribersKt.subscribeBy(single, (Function1) (new FacebookErrorHandler(presenter)),
                (Function1) (new FacebookSuccessHandler(presenter)));
    }
}
