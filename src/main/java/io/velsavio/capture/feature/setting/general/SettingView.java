/*
 * Callbacks the settings presenter invokes to navigate, show dialogs and report logout completion;
 * support and account deletion receive the session's user id.
 */
package io.velsavio.capture.feature.setting.general;

import io.velsavio.capture.feature.base.FeatureView;

public interface SettingView extends FeatureView<SettingsPresenter> {

  void onLogoutCompleted();

  void showEditUserAccount();

  void showLogoutDialog();

  void showDeleteAccountDialog();

  void openSupport(String userId);

  void openTermsAndConditions();

  void openPrivacyPolicy();

  void deleteAccount(String userId);

  void hideKeyboard();
}
