/*
 * Read-only application settings that the repositories consume: locale, naming, splash timing,
 * welcome background mode, authentication mode and feature switches for login, signup and project
 * screens.
 */
package io.velsavio.capture.repository.config;

import java.util.Locale;

public interface AppConfig {
    Locale getLocale();

    String getDefaultProjectName();

    String getAccountName();

    long getSplashDurationSeconds();

    WelcomeBackgroundMode getWelcomeBackgroundMode();

    boolean isAnonymousLoginEnabled();

    boolean isSignupEnabled();

    boolean isFacebookEnabled();

    boolean isOpenProjectEnabled();

    boolean isIntroScrollerEnabled();

    AccountType getAuthMode();
}
