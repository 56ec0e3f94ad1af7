/*
 * Holds two public string constants, register and login, with no behavior of their own.
 */
package io.velsavio.capture.network.model;

public final class RequestTwoStepsCodeBodyKt {
    @SuppressWarnings({"WeakerAccess", "DanglingJavadoc"})
    public static final String ACTION_REGISTER = "register";

    @SuppressWarnings({"WeakerAccess", "DanglingJavadoc"})
    public static final String ACTION_LOGIN = "login";
}
