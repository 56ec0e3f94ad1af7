package io.velsavio.capture.repository.config;

/**
 * Which option the welcome screen puts forward; the resource integer
 * velsavio_auth_welcome_background_mode is its index in values().
 */
public enum WelcomeBackgroundMode {
    LOGIN,
    SIGNUP,
    NONE
}
