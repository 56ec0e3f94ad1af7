package io.velsavio.capture.repository.config;

/**
 * How users sign in, as AppConfig.getAuthMode() reports it. STANDARD signs in with email and
 * password, EMAIL with an emailed code (two-step), ADAL_LOGIN through ADAL. The other names are
 * the same modes under the names the sign-up and welcome screens use.
 */
public enum AccountType {
    STANDARD,
    EMAIL,
    ADAL_LOGIN;

    public static final AccountType PRIMARY = STANDARD;
    public static final AccountType SECONDARY = EMAIL;
    public static final AccountType TWO_STEP = EMAIL;
    public static final AccountType TWO_STEPS = EMAIL;
}
