/*
 * Answers AppConfig from Android resources. Boolean and integer values are read again on each call
 * through the Resources object captured at construction, so no answer is cached here. The locale
 * follows the JVM default at call time, and the account name is a fixed literal.
 */
package io.velsavio.capture.repository.config;

import android.content.Context;
import android.content.res.Resources;

import com.velsavio.yogcapture.R;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceAppConfig implements AppConfig {
    private final Context context;
    private final Resources resources;

    public ResourceAppConfig(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        this.resources = this.context.getResources();
    }

    @Override
    public String getDefaultProjectName() {
        // Returns the text of the authenticator account type string resource.
        String string = this.context.getString(R.string.velsavio_authenticator_account_type);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.stri…thenticator_account_type)");
        return string;
    }

    @Override
    public AccountType getAuthMode() {
        // The ADAL flag is checked first and wins: both flags true gives ADAL_LOGIN, only the
        // two-step flag gives TWO_STEPS, and neither gives STANDARD.
        return this.resources.getBoolean(R.bool.velsavio_auth_enable_adal_login) ? AccountType.ADAL_LOGIN : this.resources.getBoolean(R.bool.velsavio_auth_use_two_steps_authentication) ? AccountType.TWO_STEPS : AccountType.STANDARD;
    }

    @Override
    public boolean isFacebookEnabled() {
        return this.resources.getBoolean(R.bool.velsavio_auth_enable_facebook);
    }

    @Override
    public boolean isSignupEnabled() {
        return this.resources.getBoolean(R.bool.velsavio_auth_enable_signup);
    }

    @Override
    public long getSplashDurationSeconds() {
        return (long) this.resources.getInteger(R.integer.velsavio_splash_duration_seconds);
    }

    @Override
    public WelcomeBackgroundMode getWelcomeBackgroundMode() {
        // The integer resource is used as an ordinal, so 0 selects the first WelcomeBackgroundMode
        // constant; a value outside the enum's range throws ArrayIndexOutOfBoundsException.
        return WelcomeBackgroundMode.values()[this.resources.getInteger(R.integer.velsavio_auth_welcome_background_mode)];
    }

    @Override
    public boolean isAnonymousLoginEnabled() {
        return this.resources.getBoolean(R.bool.velsavio_auth_enable_anonymous_login);
    }

    @Override
    public boolean isIntroScrollerEnabled() {
        return this.resources.getBoolean(R.bool.velsavio_auth_enable_intro_scroller);
    }

    @Override
    public boolean isOpenProjectEnabled() {
        return this.context.getResources().getBoolean(R.bool.velsavio_open_project_enabled);
    }

    @Override
    public Locale getLocale() {
        // Read on every call, so a change to the default locale shows up in later entity mappings
        // that ask for it.
        Locale locale = Locale.getDefault();
        Intrinsics.checkExpressionValueIsNotNull((Object) locale, "Locale.getDefault()");
        return locale;
    }

    @Override
    public String getAccountName() {
        return "example organization";
    }
}
