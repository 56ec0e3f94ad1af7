package io.velsavio.capture.repository.config;

import java.util.Locale;

/**
 * App-wide settings used by repositories, such as the locale for mapping projects and the account
 * name for metadata lookups.
 */
public interface AppConfig {
    Locale getLocale();

    String getAccountType();

    String getAccountName();

    long getSplashDurationSeconds();

    int getWelcomeBackgroundMode();

    boolean isAnonymousLoginEnabled();

    boolean isSignupEnabled();

    boolean isFacebookEnabled();

    boolean isOpenProjectEnabled();

    boolean isIntroScrollerEnabled();

    int getAuthMode();
}
