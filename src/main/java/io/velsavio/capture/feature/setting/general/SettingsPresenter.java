/*
 * Interface that the general settings list calls into. It reads the user and two toggle states,
 * writes toggle changes back and forwards each row action. Sign-out and account deletion each come
 * as a request, a confirm and a cancel call.
 */
package io.velsavio.capture.feature.setting.general;

import io.velsavio.capture.feature.base.FeaturePresenter;
import io.velsavio.capture.model.User;

/**
 * What the general settings list and its dialogs ask of the presenter.
 */
public interface SettingsPresenter extends FeaturePresenter<SettingView> {

  User getUser();

  boolean isNotificationsEnabled();

  void setNotificationsEnabled(boolean isChecked);

  boolean isDataEnabled();

  void setDataEnabled(boolean isChecked);

  void editAccount();

  void openTerms();

  void openPrivacyPolicy();

  void contactSupport();

  void signOut();

  void confirmSignOut();

  void cancelSignOut();

  void deleteAccount();

  void confirmDeleteAccount();

  void cancelDeleteAccount();

  void onBackPressed();
}
