/*
 * Declares the screen operations and action streams that WelcomeFragmentPresenterImpl drives:
 * setup toggles, navigation targets, feedback calls and click streams.
 */
package io.velsavio.capture.feature.authentication.welcome;

import io.reactivex.Observable;
import io.velsavio.capture.auth.AccountAuthData;
import io.velsavio.capture.common.Either;
import io.velsavio.capture.feature.authentication.facebook.FacebookAuthError;
import io.velsavio.capture.feature.authentication.facebook.FacebookUserData;
import io.velsavio.capture.feature.base.FeatureView;

/**
 * View for the welcome screen, driven by WelcomeFragmentPresenterImpl. The presenter subscribes to its action
 * streams in onStart.
 */
public interface WelcomeFragmentView extends FeatureView<WelcomeFragmentPresenter> {

    /**
     * Receives the AccountAuthData from successful anonymous and Facebook logins.
     */
    void showMessage(AccountAuthData message);

    void setLoginEnabled(boolean loginEnabled);

    /**
     * Receives AppConfig's anonymous-login setting, which is read once when the presenter is
     * built.
     */
    void setMetadataFlag(boolean metadataFlag);

    void showFacebookLogin();

    void setSignupEnabled(boolean signUpEnabled);

    /**
     * Left carries a FacebookAuthError, which the presenter answers with showGenericError; Right
     * carries the user data used to log in.
     */
    Observable<Either<FacebookAuthError, FacebookUserData>> observableActionFacebookConnect();

    Observable<Object> observableActionShowLogin();

    Observable<Object> observableActionShowSignup();

    Observable<Object> observableActionShowTerms();

    Observable<Object> observableActionLoginAnonymous();

    void showLoginOption();

    void showSignupOption();

    void showLoginScreen();

    void showEmailLogin();

    void showSignupScreen();

    void openMainScreen();

    void showTermsScreen();
}
