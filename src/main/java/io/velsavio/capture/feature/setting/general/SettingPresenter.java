package io.velsavio.capture.feature.setting.general;

import io.reactivex.y;
import io.velsavio.capture.events.ActionEvent;
import io.velsavio.capture.events.Analytics;
import io.velsavio.capture.login.LogoutCleaner;
import io.velsavio.capture.login.LogoutErrorLogger;
import io.velsavio.capture.login.LogoutManager;
import io.velsavio.capture.login.LogoutStepMapper;
import io.velsavio.capture.login.TokenInvalidator;
import io.velsavio.capture.model.User;
import io.velsavio.capture.feature.base.FeatureBasePresenter;
import io.velsavio.capture.framework.rx.RxExtensionsKt;
import io.velsavio.capture.repository.preferences.PreferenceStore;
import io.velsavio.capture.repository.session.UserSession;

import kotlin.p;

/**
 * Presenter for the general settings screen. Most user actions report an analytics event before
 * the view is updated.
 */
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

  @Override public User onSignUpClicked() {
    return userSession.getUser();
  }

  private boolean isLoggedIn() {
    return userSession.isAnonymous();
  }

  @Override public boolean isDataEnabled() {
    return preferences.isDataEnabled();
  }

  @Override public boolean isSharingEnabled() {
    return preferences.isSharingEnabled();
  }

  @Override public void setSharingEnabled(final boolean isChecked) {
    preferences.setSharingEnabled(isChecked);
  }

  @Override public void setDataEnabled(boolean isChecked) {
    Analytics.report(new ActionEvent("SETTINGS_DATA_TOGGLE"));
    preferences.setDataEnabled(isChecked);
    getView();
  }

  @Override public void onLogoutClicked() {
    Analytics.report(new ActionEvent("SETTINGS_CLICK_LOGOUT"));
    // When isLoggedIn() is true, the user is sent to authentication instead of being offered the
    // logout dialog.
    if (isLoggedIn()) {
      getView().startAuthentication();
    } else {
      getView().showLogoutDialog();
    }
  }

  @Override public void onSupportClicked() {
    Analytics.report(new ActionEvent("SETTINGS_CLICK_SUPPORT"));
    final String userId = userSession.getUserId();
    // A missing user id throws NullPointerException here, after the event is reported and before
    // the view is asked to open support.
    if (userId == null) {
      throw new NullPointerException();
    }
    getView().openSupport(userId);
  }

  @Override public void onTermsClicked() {
    Analytics.report(new ActionEvent("SETTINGS_CLICK_TERMS_AND_CONDITIONS"));
    getView().openTermsAndConditions();
  }

  @Override public void onBackPressed() {
    getView().navigateBack();
  }

  @Override public void onProfileClicked() {
    // When isLoggedIn() is true, this returns without reporting the profile event or showing any
    // error.
    if (isLoggedIn()) {
      return;
    }
    Analytics.report(new ActionEvent("SETTINGS_VIEW_PROFILE"));
    getView().showPasswordRequiredError();
  }

  @Override public void onLogoutCancelled() {
    Analytics.report(new ActionEvent("SETTINGS_LOGOUT_CANCEL"));
  }

  @Override public void onLogoutConfirmed() {
    Analytics.report(new ActionEvent("SETTINGS_LOGOUT_CONFIRM"));
    final LogoutManager logoutManager = logoutUseCase;
    // The logout steps run in this order on the LogoutManager's authentication repository.
    // Reordering them changes which step receives the previous step's result.
    final y logoutSteps = logoutManager.authenticationRepository.logout()
      .a(io.reactivex.i.a_2.b())
      .a(new TokenInvalidator(logoutManager))
      .b(new LogoutCleaner(logoutManager))
      .a(new LogoutStepMapper(logoutManager))
      .c(LogoutErrorLogger.INSTANCE);
    final y obs = RxExtensionsKt.applySchedulers(logoutSteps, null)
      .a(new io.reactivex.c.g() {
        @Override public final void accept(Object disposable) {
          getView().showLoading();
        }
      })
      .a(new io.reactivex.c.a_2() {
        @Override public final void a() {
          getView().hideLoading();
        }
      })
      .c(LogoutErrorHandler.INSTANCE);
    // Passed together with createErrorHandler() to the subscription below. It ignores its argument
    // and tells the view that the logout completed.
    final class LogoutSuccessHandler extends kotlin.f.b.j implements kotlin.f.a.b_2 {
      @Override public final Object a(Object step) {
        getView().onLogoutCompleted();
        return p.a;
      }

      LogoutSuccessHandler() {
        super(1);
      }
    }
    // The subscription goes into rxDisposables, so it is disposed along with the presenter's other
    // subscriptions.
    RxExtensionsKt.addTo(io.reactivex.h.c.a(obs, createErrorHandler(), new LogoutSuccessHandler()), rxDisposables);
  }

  @Override public void onDeleteAccountClicked() {
    Analytics.report(new ActionEvent("SETTINGS_DELETE_ACCOUNT"));
    getView().showDeleteAccountDialog();
  }

  @Override public void onDeleteAccountConfirmed() {
    Analytics.report(new ActionEvent("SETTINGS_DELETE_ACCOUNT_CONFIRM"));
    final String userId = userSession.getUserId();
    // A missing user id throws NullPointerException before the view is asked to delete the
    // account.
    if (userId == null) {
      throw new NullPointerException();
    }
    getView().deleteAccount(userId);
  }

  @Override public void onDeleteAccountCancelled() {
    Analytics.report(new ActionEvent("SETTINGS_DELETE_ACCOUNT_CANCEL"));
  }
}
