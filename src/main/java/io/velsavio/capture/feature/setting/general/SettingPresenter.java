/*
 * Drives the settings screen: it reads and writes preference toggles through PreferenceStore,
 * reads user identity from UserSession, records an analytics ActionEvent for many actions and
 * tells SettingView what to show. Sign-out for a non-anonymous session first goes through a
 * confirmation dialog; confirmSignOut then runs the LogoutManager steps as an Rx Single, shows
 * loading while it runs and reports completion back to the view. Account deletion follows the same
 * dialog-then-confirm pattern and hands the user id to the view. Support and account deletion both
 * require a non-null user id.
 */
package io.velsavio.capture.feature.setting.general;

import io.reactivex.Single;
import io.velsavio.capture.events.ActionEvent;
import io.velsavio.capture.events.Analytics;
import io.velsavio.capture.login.LogoutManager.LogoutCleaner;
import io.velsavio.capture.login.LogoutManager.LogoutErrorLogger;
import io.velsavio.capture.login.LogoutManager;
import io.velsavio.capture.login.LogoutManager.LogoutStepMapper;
import io.velsavio.capture.login.LogoutManager.TokenInvalidator;
import io.velsavio.capture.model.User;
import io.velsavio.capture.feature.base.FeatureBasePresenter;
import io.velsavio.capture.framework.rx.RxExtensionsKt;
import io.velsavio.capture.repository.preferences.PreferenceStore;
import io.velsavio.capture.repository.session.UserSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SettingPresenter extends FeatureBasePresenter<SettingView> implements SettingsPresenter {

  private final PreferenceStore preferences;
  private final LogoutManager logoutUseCase;
  private final UserSession userSession;

  public SettingPresenter(final SettingView view, final PreferenceStore preferenceRepository,
    final LogoutManager logoutUseCase, final UserSession userSession) {
    super(view);
    this.preferences = preferenceRepository;
    this.logoutUseCase = logoutUseCase;
    this.userSession = userSession;
  }

  @Override public User getUser() {
    return userSession.getUser();
  }

  /**
   * Returns the session's anonymous flag; signOut and editAccount branch on this value.
   */
  private boolean isLoggedIn() {
    return userSession.isAnonymous();
  }

  @Override public boolean isDataEnabled() {
    return preferences.isMobileDataEnabled();
  }

  @Override public boolean isNotificationsEnabled() {
    return preferences.isNotificationsEnabled();
  }

  @Override public void setNotificationsEnabled(final boolean isChecked) {
    preferences.setNotificationsEnabled(isChecked);
  }

  /**
   * The toggle event is tracked before the new value is stored.
   */
  @Override public void setDataEnabled(boolean isChecked) {
    Analytics.track(new ActionEvent("SETTINGS_DATA_TOGGLE"));
    preferences.setMobileDataEnabled(isChecked);
    getView();
  }

  /**
   * An anonymous session is sent to authentication; any other session gets the logout confirmation
   * dialog.
   */
  @Override public void signOut() {
    Analytics.track(new ActionEvent("SETTINGS_CLICK_LOGOUT"));
    if (isLoggedIn()) {
      getView().startAuthentication();
    } else {
      getView().showLogoutDialog();
    }
  }

  @Override public void contactSupport() {
    Analytics.track(new ActionEvent("SETTINGS_CLICK_SUPPORT"));
    final String userId = userSession.getUserId();
    // A null user id fails fast with NullPointerException before the view is touched, so
    // openSupport never receives null.
    if (userId == null) {
      throw new NullPointerException();
    }
    getView().openSupport(userId);
  }

  @Override public void openTerms() {
    Analytics.track(new ActionEvent("SETTINGS_CLICK_TERMS_AND_CONDITIONS"));
    getView().openTermsAndConditions();
  }

  @Override public void openPrivacyPolicy() {
    getView().openPrivacyPolicy();
  }

  @Override public void onBackPressed() {
    getView().hideKeyboard();
  }

  @Override public void editAccount() {
    // Anonymous sessions return here, with no analytics event and no profile screen.
    if (isLoggedIn()) {
      return;
    }
    Analytics.track(new ActionEvent("SETTINGS_VIEW_PROFILE"));
    getView().showEditUserAccount();
  }

  @Override public void cancelSignOut() {
    Analytics.track(new ActionEvent("SETTINGS_LOGOUT_CANCEL"));
  }

  @Override public void confirmSignOut() {
    Analytics.track(new ActionEvent("SETTINGS_LOGOUT_CONFIRM"));
    final LogoutManager logoutManager = logoutUseCase;
    // The logout steps run in order on the io scheduler: the repository logout, then
    // TokenInvalidator maps its result to the next Single, LogoutCleaner runs as a side effect on
    // success, and LogoutStepMapper produces the final value. Any error along the way is passed to
    // LogoutErrorLogger's handler and still propagates downstream.
    final Single logoutSteps = logoutManager.authenticationRepository.logout()
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .flatMap(new TokenInvalidator(logoutManager))
      .doOnSuccess(new LogoutCleaner(logoutManager))
      .flatMap(new LogoutStepMapper(logoutManager))
      .doOnError(LogoutErrorLogger.logoutErrorHandler);
    // applySchedulers wraps the chain; loading is shown when the subscription starts, and
    // doFinally hides it after success, error or disposal. LogoutErrorHandler logs any error
    // before it reaches the subscriber.
    final Single obs = RxExtensionsKt.applySchedulers(logoutSteps, null)
      .doOnSubscribe(new io.reactivex.functions.Consumer() {
        @Override public final void accept(Object disposable) {
          getView().showLoading();
        }
      })
      .doFinally(new io.reactivex.functions.Action() {
        @Override public final void run() {
          getView().hideLoading();
        }
      })
      .doOnError(LogoutErrorHandler.INSTANCE);
    // Success callback for the subscription; the emitted step value is ignored and the view is
    // only told that logout completed.
    final class LogoutSuccessHandler extends Lambda implements Function1 {
      @Override public final Object invoke(Object step) {
        getView().onLogoutCompleted();
        return Unit.INSTANCE;
      }

      LogoutSuccessHandler() {
        super(1);
      }
    }
    // Errors go to the handler from createErrorHandler; the subscription is added to rxDisposables
    // so it is held with the presenter's other subscriptions.
    RxExtensionsKt.addTo(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(obs, createErrorHandler(), new LogoutSuccessHandler()), rxDisposables);
  }

  @Override public void deleteAccount() {
    Analytics.track(new ActionEvent("SETTINGS_DELETE_ACCOUNT"));
    getView().showDeleteAccountDialog();
  }

  @Override public void confirmDeleteAccount() {
    Analytics.track(new ActionEvent("SETTINGS_DELETE_ACCOUNT_CONFIRM"));
    final String userId = userSession.getUserId();
    // Same null check as contactSupport: deletion is handed to the view with the user id, which
    // must not be null.
    if (userId == null) {
      throw new NullPointerException();
    }
    getView().deleteAccount(userId);
  }

  @Override public void cancelDeleteAccount() {
    Analytics.track(new ActionEvent("SETTINGS_DELETE_ACCOUNT_CANCEL"));
  }
}
